/*
 * Dialog for choosing which of five prayer times get an alarm. On construction it loads the prayer
 * keys from resources, binds five check boxes in a fixed order that matches those keys, and ticks
 * the boxes found in the stored comma-separated setting. Saving rebuilds that string from the
 * ticked boxes, writes it through AppSettings, asks PrayerAlarmManager to update alarms, shows a
 * toast and closes the dialog.
 */
package UI.CustomDialogs;

import MellaVel.PrayerAlarmManager;

import app.core.AppSettings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import ir.beltanor.vasltime.R;

public class DialogDaltaraSetting extends Dialog implements  View.OnClickListener{

    Button Button_save_daltara_setting;
    LinearLayout linearLayout;
    int height=0;

    CheckBox checkBox_1;
    CheckBox checkBox_2;
    CheckBox checkBox_3;
    CheckBox checkBox_4;
    CheckBox checkBox_5;

    /**
     * Resource keys in index order: index 0 pairs with checkBox_1, up to index 4 with checkBox_5.
     * Both loading and saving index the first five entries directly.
     */
    CharSequence[] prayTimekeys;
    PrayerAlarmManager updateUtils;

    public DialogDaltaraSetting(Context context) {
        super(context);
        init(context);
    }

    public DialogDaltaraSetting(Context context, int height) {
        super(context);
        this.height=height;
        init(context);
    }

    protected DialogDaltaraSetting(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }
    private void init(Context context)
    {
        updateUtils=PrayerAlarmManager.getInstance(context);
        prayTimekeys=context.getResources().getStringArray(R.array.prayerTimeKeys);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // height stays 0 unless it is passed in through the second constructor.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,height);
        setContentView(R.layout.dialog_daltara_setting);

        Button_save_daltara_setting= (Button) findViewById(R.id.Button_save_daltara_setting);
        Button_save_daltara_setting.setOnClickListener(this);

        linearLayout=findViewById(R.id.LinearLayout_checkbox_holder);
        checkBox_1=findViewById(R.id.CheckBox_fajr);
        checkBox_2=findViewById(R.id.CheckBox_dhuhr);
        checkBox_3=findViewById(R.id.CheckBox_asr);
        checkBox_4=findViewById(R.id.CheckBox_maghrib);
        checkBox_5=findViewById(R.id.CheckBox_isha);


        // Runs last, so the check boxes are already bound when their state is restored.
        getDaltaraTimes();
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.Button_save_daltara_setting){
            saveDaltaraAlarm();
            Toast.makeText(getContext(), R.string.title_saved,Toast.LENGTH_LONG).show();
            dismiss();
        }
    }



    /**
     * Joins the keys of the ticked boxes with commas and no trailing separator; ticking boxes 1
     * and 3 gives keys[0] + "," + keys[2]. Any keys beyond the fifth stay out, because their flags
     * keep the default false.
     */
    private void saveDaltaraAlarm() {
        String times="";
        AppSettings preferenceManager=new AppSettings(getContext());
        boolean[] allServesFlag=new boolean[prayTimekeys.length];

        allServesFlag[0]=checkBox_1.isChecked();
        allServesFlag[1]=checkBox_2.isChecked();
        allServesFlag[2]=checkBox_3.isChecked();
        allServesFlag[3]=checkBox_4.isChecked();
        allServesFlag[4]=checkBox_5.isChecked();

        for (int i=0;i<allServesFlag.length;i++){
            if (allServesFlag[i]){
                // The first key found is appended bare, and each later key gets a leading comma.
                if (times.equals("")){
                    times+=prayTimekeys[i];
                }else {
                    times+=","+prayTimekeys[i];
                }
            }
        }
        Log.i("daltara alarms", "times: "+times);

        preferenceManager.setDaltaraAlarm(times);
        // Runs only after the new string has been stored through AppSettings.
        updateUtils.updateAlarms(true);
    }

    /**
     * Only ever sets boxes to checked and never clears one. Each stored token is compared against
     * the first five keys, and tokens that match none of them are ignored.
     */
    private void getDaltaraTimes(){
        AppSettings preferenceManager=new AppSettings(getContext());
        String getDaltaraTime = preferenceManager.getDaltaraAlarm();

        String []getDaltaraTimeArray=getDaltaraTime.split(",");

        for (int i=0;i<getDaltaraTimeArray.length;i++){
            if (getDaltaraTimeArray[i].equals(prayTimekeys[0])){
                checkBox_1.setChecked(true);
            }else if (getDaltaraTimeArray[i].equals(prayTimekeys[1])){
                checkBox_2.setChecked(true);
            }else if (getDaltaraTimeArray[i].equals(prayTimekeys[2])){
                checkBox_3.setChecked(true);
            }else if (getDaltaraTimeArray[i].equals(prayTimekeys[3])){
                checkBox_4.setChecked(true);
            }else if (getDaltaraTimeArray[i].equals(prayTimekeys[4])){
                checkBox_5.setChecked(true);
            }
        }
    }

}
