/*
 * Lets the user pick one of three app languages before the welcome flow and stores the choice.
 * onCreate finds the views, makes the Farsi, Arabic and English checkboxes mutually exclusive with
 * listeners that also relabel the screen in the picked language, and sets initial labels from
 * whichever box the layout starts checked. Next maps the checked box to "fa", "ar" or "en" and
 * calls finishWithLanguage, which saves the preference, turns off verse notifications for
 * languages other than Farsi, and restarts the task at WelcomeActivity.
 */
package ir.beltanor.vasltime;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import baseClass.BaseActivity;

import app.core.PrefsHelper;

import notifications.NotificationHelper;

public class PreWelcomeLanguageActivity extends BaseActivity {

    CheckBox farsiCheck;
    CheckBox arabicCheck;
    CheckBox englishCheck;
    TextView titleView;
    TextView dragText;
    Button nextButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_welcome_language;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        farsiCheck = (CheckBox) findViewById(R.id.CheckBox_intro0_farsi);
        arabicCheck = (CheckBox) findViewById(R.id.CheckBox_intro0_arabi);
        englishCheck = (CheckBox) findViewById(R.id.CheckBox_intro0_english);
        titleView = (TextView) findViewById(R.id.textSwitcher);
        dragText = (TextView) findViewById(R.id.TextView_drag);

        setupLanguageChecks(farsiCheck, arabicCheck, englishCheck);

        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextClicked();
            }
        });
        // Applies labels for whichever box the layout checks initially; the listeners only fire on
        // later changes.
        updateNextButton();
    }

    /**
     * If no box is checked, none of the branches runs and the labels keep their layout text.
     */
    private void updateNextButton() {
        if (farsiCheck.isChecked()) {
            dragText.setText("زبان ها");
            titleView.setText("لطفا زبان مورد نظر خود را از لیست انتخاب نمایید");
            nextButton.setText("بعدی");
        } else if (arabicCheck.isChecked()) {
            dragText.setText("الغه");
            titleView.setText("الرجاء إختر لغتك من القائمة");
            nextButton.setText("التالي");
        } else if (englishCheck.isChecked()){
            dragText.setText("Languages");
            titleView.setText("Please select your preferred language from the list");
            nextButton.setText("NEXT");
        }
    }

    /**
     * Each listener acts only when its box becomes checked; its setChecked(false) calls fire the
     * other listeners with false, which do nothing, so there is no loop. Unchecking the selected
     * box leaves none checked, which onNextClicked handles.
     */
    private void setupLanguageChecks(final CheckBox farsiBox, final CheckBox arabicBox,
                                     final CheckBox englishBox) {
        farsiBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    arabicBox.setChecked(false);
                    englishBox.setChecked(false);
                    dragText.setText("زبان ها");
                    titleView.setText("لطفا زبان مورد نظر خود را از لیست انتخاب نمایید");
                    nextButton.setText("بعدی");
                }
            }
        });
        arabicBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    farsiBox.setChecked(false);
                    englishBox.setChecked(false);
                    dragText.setText("الغه");
                    titleView.setText("الرجاء إختر لغتك من القائمة");
                    nextButton.setText("التالي");
                }
            }
        });
        englishBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    farsiBox.setChecked(false);
                    arabicBox.setChecked(false);
                    dragText.setText("Languages");
                    titleView.setText("Please select your preferred language from the list");
                    nextButton.setText("NEXT");
                }
            }
        });
    }

    private void onNextClicked() {
        String lang;
        // Order of checks matters only if several boxes are checked at once, which the listeners
        // prevent; Farsi would then win.
        if (farsiCheck.isChecked()) {
            lang = "fa";
        } else if (arabicCheck.isChecked()) {
            lang = "ar";
        } else if (englishCheck.isChecked()) {
            lang = "en";
        } else {
            // No language chosen: the user gets a hint and stays on this screen without saving
            // anything.
            Toast.makeText(this, R.string.title_setting_choose_language_explanation,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        finishWithLanguage(lang);
    }

    public void finishWithLanguage(String lang) {
        PrefsHelper.saveString(this, "PREF_CHOOSE_LANGUAGE", lang);
        // Only Farsi keeps the date notification setting; for "ar" or "en" it is switched off and
        // any pending verse notification is cancelled.
        if (!lang.equals("fa")) {
            PrefsHelper.saveBoolean(this, "NOTIFICATION_DATE", false);
            NotificationHelper.cancelVerseNotification(this);
        }
        Intent intent = new Intent(this, WelcomeActivity.class);
        // Clearing the task makes WelcomeActivity the only activity, so Back cannot return to this
        // language screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.trans_left_out,
                R.anim.trans_left_out);
    }
}
