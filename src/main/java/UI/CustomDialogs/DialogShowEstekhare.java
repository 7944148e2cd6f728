/*
 * A dialog that shows one ayah held in a ViewSettings: a sure name with the ayah number, the ayah
 * text from getLabel, its translation from getHint, and the estekhare answer looked up by its id.
 * setData runs inside init, so the ayah must be supplied at construction. With the other
 * constructors, every text view stays as the layout set it. The answer is read through a
 * QuranDatabaseHelper that is opened and closed within that one call.
 */
package UI.CustomDialogs;

import app.core.QuranDatabaseHelper;
import app.data.ViewSettings;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ir.beltanor.vasltime.R;

public class DialogShowEstekhare extends Dialog implements View.OnClickListener {
    int width = 0;
    Context context;
    ViewSettings holder_ayah;
    Button Button_close;
    TextView textView_sure_name;
    TextView textView_ayah_text;
    TextView textView_ayah_translate;
    TextView TextView_estekhare_answer;

    public DialogShowEstekhare(Context context) {
        super(context);
        this.context = context;
        init();

    }

    public DialogShowEstekhare(Context context, ViewSettings holder_ayah) {
        super(context);
        this.context = context;
        this.holder_ayah = holder_ayah;
        init();

    }




    protected DialogShowEstekhare(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_estekhare);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button_close = (Button) findViewById(R.id.Button_close_translate);
        Button_close.setOnClickListener(this);
        textView_sure_name = (TextView) findViewById(R.id.TextView_sure_name);
        textView_ayah_text = (TextView) findViewById(R.id.TextView_sure_Arabic_text);
        textView_ayah_translate = (TextView) findViewById(R.id.TextView_sure_translate);
        TextView_estekhare_answer = (TextView) findViewById(R.id.TextView_estekhare_answer);
        setData();
    }

    private void setData() {
        if (holder_ayah == null) {
            // Without an ayah, all the views keep their layout contents.
            return;
        }
        String[] array_sure_name = getContext().getResources().getStringArray(R.array.fehrestNames);
        // getEnd is a one-based index into fehrestNames, followed by a fixed label and getTotal.
        // For example, an end of 2 and a total of 5 give the second name, the label, then 5.
        textView_sure_name.setText(array_sure_name[holder_ayah.getEnd() - 1] + " - آیه  " + holder_ayah.getTotal());
        textView_ayah_text.setText(holder_ayah.getLabel());
        textView_ayah_translate.setText(holder_ayah.getHint());


        // The helper is opened for this single query and closed before the result is used.
        QuranDatabaseHelper sqlLiteDbHelper = new QuranDatabaseHelper(getContext()).open();
        String estekhare_answer = sqlLiteDbHelper.getEstekhareAnswer(holder_ayah.getId());
        sqlLiteDbHelper.close();
        // A null answer leaves the answer view as the layout set it.
        if (estekhare_answer != null) {
            TextView_estekhare_answer.setText(estekhare_answer);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button_close_translate:
                this.dismiss();
                break;
        }
    }


}
