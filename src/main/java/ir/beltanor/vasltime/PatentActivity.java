/*
 * Shows the eight daily times (fajr, sunrise, dhuhr, asr, sunset, maghrib, isha, midnight) for one
 * day and lets the user step a day back or forward. The calendar field holds the day shown.
 * loadPrayerTimes sets it from DaltaraProvider's calendar config through updateTimes, the previous
 * and next buttons move it by one day, and after the settings dialog closes the same day is
 * recomputed with fresh settings. updateTimes passes the provider's coordinates and
 * calendarSettings to CalendarCalculator.calculate and writes each formatted time, switching to
 * English digits only for the stored language "en". That language also chooses the Gregorian,
 * Shamsi or Hijri calendar for the header date.
 */
package ir.beltanor.vasltime;

import MellaVel.DaltaraProvider;
import MellaVel.CalendarCalculator;
import MellaVel.CalendarSettings;
import MellaVel.PrayerTimesResult;
import MellaVel.date.CalendarConfig;
import MellaVel.date.CalendarDate;
import MellaVel.date.DateConverter;

import Tools.AppConfig;
import Tools.TapTargetHelper;

import UI.dialogs.DaltaraSettingDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.calendar.CalendarHelper;
import app.calendar.DigitConverter;
import app.core.PrefsHelper;

import baseClass.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Shows prayer times for the date held in DaltaraProvider's calendar config. They are recalculated
 * whenever the daltara settings dialog is dismissed.
 */
public class PatentActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Language code read from preferences in onCreate; "en", "fa" and "ar" choose the header
     * calendar and the digits.
     */
    private static String language = "";
    LinearLayout playSettingLayout;
    ImageView settingIcon;
    private DaltaraProvider prayerTimeProvider;
    private RelativeLayout fajrLayout;
    private RelativeLayout sunriseLayout;
    private RelativeLayout dhuhrLayout;
    private RelativeLayout asrLayout;
    private RelativeLayout sunsetLayout;
    private RelativeLayout maghribLayout;
    private RelativeLayout ishaLayout;
    private RelativeLayout midnightLayout;
    private TextView owghatText;
    private TextView fajrText;
    private TextView dhuhrText;
    private TextView asrText;
    private TextView maghribText;
    private TextView isghaText;
    private TextView sunriseText;
    private TextView sunsetText;
    private TextView midnightText;
    /**
     * The day on screen: updateTimes writes its date and onClick steps it, so every day step
     * starts from the last day shown.
     */
    private Calendar calendar = Calendar.getInstance();
    private LinearLayout timePickerLayout;
    private CalendarSettings calendarSettings;
    private CalendarCalculator calendarCalculator;
    ArrayList<String> list1 = new ArrayList<>();
    ArrayList<String> list2 = new ArrayList<>();

    private void showIntroOnce() {
        // INTRO_PATENT defaults to true, so the settings tap target shows on the first visit only;
        // false is stored straight after.
        if (PrefsHelper.getBoolean2(PatentActivity.this, "INTRO_PATENT", true)) {
            TapTargetHelper.showTapTarget(this, settingIcon, "", getString(R.string.title_intro_setting));
            PrefsHelper.saveBoolean(PatentActivity.this, "INTRO_PATENT", false);
        }
    }

    /**
     * Does nothing until calendarSettings has been loaded. Otherwise it stores the date in
     * calendar and fills all eight views with that day's times.
     */
    private void updateTimes(final CalendarDate calendarDate) {
        if (calendarSettings == null) {
            return;
        }
        // CalendarDate months start at 1 and Calendar months at 0, hence the -1: month 3 becomes
        // index 2. The time of day in calendar is left as it was.
        calendar.set(calendarDate.getYear(), calendarDate.getMonth() - 1, calendarDate.getDay());
        Date date = calendar.getTime();
        PrayerTimesResult prayerTimesResult = CalendarCalculator.calculate(prayerTimeProvider.getCoordinates(), date, calendarSettings);

        // Every language except "en" shows the formatTime text as it is; "en" converts its digits
        // with DigitConverter.toEnglishDigits.
        if (!language.equals("en")) {
            fajrText.setText(prayerTimeProvider.formatTime(prayerTimesResult.getFajr()));
            sunriseText.setText(prayerTimeProvider.formatTime(prayerTimesResult.getSunrise()));
            dhuhrText.setText(prayerTimeProvider.formatTime(prayerTimesResult.getDhuhr()));
            asrText.setText(prayerTimeProvider.formatTime(prayerTimesResult.getAsr()));
            sunsetText.setText(prayerTimeProvider.formatTime(prayerTimesResult.getSunset()));
            maghribText.setText(prayerTimeProvider.formatTime(prayerTimesResult.getMaghrib()));
            isghaText.setText(prayerTimeProvider.formatTime(prayerTimesResult.getIsha()));
            midnightText.setText(prayerTimeProvider.formatTime(prayerTimesResult.getMidnight()));
        } else {
            fajrText.setText(DigitConverter.toEnglishDigits(prayerTimeProvider.formatTime(prayerTimesResult.getFajr())));
            sunriseText.setText(DigitConverter.toEnglishDigits(prayerTimeProvider.formatTime(prayerTimesResult.getSunrise())));
            dhuhrText.setText(DigitConverter.toEnglishDigits(prayerTimeProvider.formatTime(prayerTimesResult.getDhuhr())));
            asrText.setText(DigitConverter.toEnglishDigits(prayerTimeProvider.formatTime(prayerTimesResult.getAsr())));
            sunsetText.setText(DigitConverter.toEnglishDigits(prayerTimeProvider.formatTime(prayerTimesResult.getSunset())));
            maghribText.setText(DigitConverter.toEnglishDigits(prayerTimeProvider.formatTime(prayerTimesResult.getMaghrib())));
            isghaText.setText(DigitConverter.toEnglishDigits(prayerTimeProvider.formatTime(prayerTimesResult.getIsha())));
            midnightText.setText(DigitConverter.toEnglishDigits(prayerTimeProvider.formatTime(prayerTimesResult.getMidnight())));
        }
    }

    private void showDaltaraSettingDialog() {
        final DaltaraSettingDialog dialog = new DaltaraSettingDialog(this);
        dialog.show();
        // Dismissing the dialog reloads the times, so changed daltara settings show up at once.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Settings are read again because the dialog may have changed them; the date is
                // rebuilt from calendar, so the same day stays on screen.
                calendarSettings = prayerTimeProvider.getCalendarSettings();
                updateTimes(new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)));
            }
        });
    }

    private void bindViews() {

        fajrLayout = (RelativeLayout) findViewById(R.id.fajrLayout);
        sunriseLayout = (RelativeLayout) findViewById(R.id.sunriseLayout);
        dhuhrLayout = (RelativeLayout) findViewById(R.id.dhuhrLayout);
        asrLayout = (RelativeLayout) findViewById(R.id.asrLayout);
        sunsetLayout = (RelativeLayout) findViewById(R.id.sunsetLayout);
        maghribLayout = (RelativeLayout) findViewById(R.id.maghribLayout);
        ishaLayout = (RelativeLayout) findViewById(R.id.ishaLayout);
        midnightLayout = (RelativeLayout) findViewById(R.id.midnightLayout);


        fajrText = (TextView) findViewById(R.id.fajr);
        dhuhrText = (TextView) findViewById(R.id.dhuhr);
        asrText = (TextView) findViewById(R.id.asr);
        maghribText = (TextView) findViewById(R.id.maghrib);
        isghaText = (TextView) findViewById(R.id.isgha);
        sunriseText = (TextView) findViewById(R.id.sunrise);
        sunsetText = (TextView) findViewById(R.id.sunset);
        midnightText = (TextView) findViewById(R.id.midnight);
    }

    /**
     * Loads the settings first, so updateTimes has them, then shows the date held in the
     * provider's calendar config.
     */
    private void loadPrayerTimes() {
        calendarSettings = prayerTimeProvider.getCalendarSettings();
        calendarCalculator = new CalendarCalculator();
        CalendarConfig calendarConfig = prayerTimeProvider.getCalendarConfig();
        int year = calendarConfig.getYear();
        int month = calendarConfig.getMonth();
        int day = calendarConfig.getDay();
        updateTimes(DateConverter.toCalendarDate(calendarConfig));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patent;
    }

    /**
     * The time picker's buttons: the times and the header move to the day before or after the
     * one shown.
     */
    @Override
    public void onClick(View v) {
        // Any clicked view other than the next-day button steps back one day. Calendar.add carries
        // across month and year ends, so one day after the last day of a month is the 1st of the
        // next.
        calendar.add(Calendar.DAY_OF_MONTH, v.getId() == R.id.TextView_next_day ? 1 : -1);
        CalendarDate day = new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        updateTimes(day);
        // The header follows the new day: Gregorian with English digits for "en", Hijri shifted by
        // AppConfig.islamicOffset for "ar", and Shamsi passed through formatText for any other
        // language.
        if (language.equals("en")) {
            owghatText.setText(DigitConverter.toEnglishDigits(prayerTimeProvider.dateToString(day)));
        } else if (language.equals("ar")) {
            owghatText.setText(prayerTimeProvider.dateToString(DateConverter.gregorianToIslamic(day, AppConfig.islamicOffset)));
        } else {
            owghatText.setText(prayerTimeProvider.formatText(prayerTimeProvider.dateToString(DateConverter.gregorianToShamsi(day))));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        language = PrefsHelper.getString2(PatentActivity.this, "PREF_CHOOSE_LANGUAGE", "fa");
        prayerTimeProvider = DaltaraProvider.getInstance(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_prayer_time);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        playSettingLayout = (LinearLayout) findViewById(R.id.LinearLayout_daltara_play_setting);
        timePickerLayout = (LinearLayout) findViewById(R.id.LinearLayout_time_picker);
        settingIcon = (ImageView) findViewById(R.id.ImageView_setting);
        owghatText = (TextView) findViewById(R.id.owghat_text);

        bindViews();

        timePickerLayout.findViewById(R.id.TextView_previous_day).setOnClickListener(this);
        timePickerLayout.findViewById(R.id.TextView_next_day).setOnClickListener(this);
        playSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDaltaraSettingDialog();
            }
        });
        // Runs after bindViews, because updateTimes writes into the bound text views.
        loadPrayerTimes();
        showIntroOnce();

        // The first header shows today in the calendar of the chosen language; a language other
        // than en, fa or ar leaves the header unset.
        if (language.equals("en")) {
            owghatText.setText(CalendarHelper.getGregorianToday().getFormattedDate());
        } else if (language.equals("fa")) {

            owghatText.setText(CalendarHelper.getShamsiToday().getFormattedDate(this));
        } else if (language.equals("ar")) {
            owghatText.setText(CalendarHelper.getHijriToday().getFormattedDate(this));

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quran_patent, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back item goes through onBackPressed, and the item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == R.id.action_back_quran_patent) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
