/*
 * Shows one verse chosen for an estekhare. It sets a title built from the sure-name array and a
 * number, the Arabic text and translation carried in a ViewSettings, and an answer read from the
 * Quran database. Everything is bound and filled once in the constructor, and the close button
 * dismisses the dialog.
 */
package UI.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.core.QuranDatabaseHelper;
import app.data.ViewSettings;

import ir.beltanor.vasltime.R;

public class EstekhareDialog extends Dialog implements View.OnClickListener {
    int windowHeight = 0;
    TextView sureNameText, arabicText, translateText, answerText;
    Button closeButton;
    Context context;
    ViewSettings sureInfo;


    public EstekhareDialog(Context context, ViewSettings viewSettings) {
        super(context);
        this.context = context;
        sureInfo = viewSettings;
        initViews();
    }


    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_estekhare);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeButton = (Button) findViewById(R.id.Button_close_translate);
        closeButton.setOnClickListener(this);
        sureNameText = (TextView) findViewById(R.id.TextView_sure_name);
        arabicText = (TextView) findViewById(R.id.TextView_sure_Arabic_text);
        translateText = (TextView) findViewById(R.id.TextView_sure_translate);
        answerText = (TextView) findViewById(R.id.TextView_estekhare_answer);
        populate();
    }


    /**
     * Reuses the ViewSettings fields. getEnd is the 1-based index into fehrestNames, getTotal is
     * the number appended after a fixed label, getLabel is the Arabic text, getHint is the
     * translation, and getStart is the key for the answer lookup. For example, a getEnd() of 2
     * picks fehrestNames[1], while 0 or a value past the array length throws
     * ArrayIndexOutOfBoundsException.
     */
    private void populate() {
        String[] sureNames = getContext().getResources().getStringArray(R.array.fehrestNames);
        String sureTitle = sureNames[sureInfo.getEnd() - 1] + " - " +
                "\u0622\u06cc\u0647  " + sureInfo.getTotal();
        sureNameText.setText(sureTitle);
        arabicText.setText(sureInfo.getLabel());
        translateText.setText(sureInfo.getHint());
        //set answer
        String answerTxt = new QuranDatabaseHelper(getContext()).getInstance().getEstekhareAnswer(sureInfo.getStart());
        // A null answer leaves whatever text the layout defines in place.
        if (answerTxt != null) answerText.setText(answerTxt);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Button_close_translate:
                dismiss();
                break;
        }
    }
}
