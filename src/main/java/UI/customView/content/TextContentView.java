/*
 * Appends an inflated text block whose content is the given string rendered by
 * AppUtils.setHtmlText. The constructor caches the inflater from the context, and each setViewData
 * call adds one more block after those already present.
 */
package UI.customView.content;

import Tools.AppUtils;

import UI.customView.TextViewCustom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ir.beltanor.vasltime.R;

public class TextContentView extends LinearLayout {

    private Context context;
    private LayoutInflater inflater;


    //constructor
    public TextContentView(Context context) {

        super(context);
        this.context = context;
        initInflater();
    }

    private void initInflater() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setViewData(String text){
        View view = inflater.inflate(R.layout.layout_custom_content_text, null);
        TextViewCustom textView_abstract = (TextViewCustom) view.findViewById(R.id.textView_abstract);
        AppUtils.setHtmlText(textView_abstract,text);
        this.addView(view);

    }
}
