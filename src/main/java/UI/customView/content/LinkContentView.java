/*
 * Shows a url as underlined text in an inflated row that opens the url through AppUtils.openUrl
 * when tapped. The inflater is fetched once in the constructor, and each setViewData call appends
 * one more row.
 */
package UI.customView.content;

import Tools.AppUtils;

import UI.customView.TextViewCustom;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ir.beltanor.vasltime.R;

public class LinkContentView extends LinearLayout {

    private Context context;
    private LayoutInflater inflater;


    //constructor
    public LinkContentView(Context context) {

        super(context);
        this.context = context;
        initInflater();
    }

    private void initInflater() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setViewData(final String text){
        View view = inflater.inflate(R.layout.layout_custom_content_link, null);
        TextViewCustom textView_abstract = (TextViewCustom) view.findViewById(R.id.textView_abstract);
        // ORs the underline flag into the existing paint flags so that any other flags stay set.
        textView_abstract.setPaintFlags(textView_abstract.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView_abstract.setText(text);
        // The listener sits on the whole inflated row, not only the text, and captures the text,
        // which therefore has to be final.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openUrl(context,text);
            }
        });
        this.addView(view);


    }
}
