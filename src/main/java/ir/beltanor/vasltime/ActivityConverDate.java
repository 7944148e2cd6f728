/*
 * Lets the user pick a date in the Gregorian, Islamic or Shamsi calendar with four spinners, and
 * shows that date converted into all three calendars. onCreate fills the calendar-type spinner,
 * then has DaltaraProvider.setupSpinners fill the year, month and day spinners and return the year
 * shown at position 0, which is kept in baseYear. Choosing a calendar type runs the spinner setup
 * again. Choosing a year, month or day runs updateDates, which rebuilds the three date lines. The
 * language preference read in onCreate decides the digit style and whether the first line starts
 * with a day name.
 */
package ir.beltanor.vasltime;

import MellaVel.DaltaraProvider;
import MellaVel.date.BaseDate;
import MellaVel.date.CalendarConfig;
import MellaVel.date.CalendarDate;
import MellaVel.date.DateConverter;
import MellaVel.date.IslamicDate;
import MellaVel.date.adapter.DateSpinnerAdapter;

import app.calendar.DigitConverter;
import app.core.PrefsHelper;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import baseClass.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityConverDate extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private Spinner calendarTypeSpinner, yearSpinner, monthSpinner, daySpinner;
    private TextView dateText0, dateText1, dateText2;
    private DaltaraProvider converter;
    /**
     * Year at position 0 of the year spinner, as returned by setupSpinners; updateDates adds the
     * selected position to it.
     */
    private int baseYear = 0;
    /**
     * Read once in onCreate, so a language change made elsewhere applies only when this activity
     * is created again.
     */
    private String language;
    private Toolbar toolbar;
    private RelativeLayout moreDateLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conver_date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        converter = DaltaraProvider.getInstance(this);
        language = PrefsHelper.getString(this, "PREF_CHOOSE_LANGUAGE", "fa");

        calendarTypeSpinner = findViewById(R.id.calendarTypeSpinner);
        yearSpinner = findViewById(R.id.yearSpinner);
        monthSpinner = findViewById(R.id.monthSpinner);
        daySpinner = findViewById(R.id.daySpinner);
        dateText0 = findViewById(R.id.date0);
        dateText1 = findViewById(R.id.date1);
        dateText2 = findViewById(R.id.date2);
        dateText0.setOnClickListener(this);
        dateText1.setOnClickListener(this);
        dateText2.setOnClickListener(this);
        moreDateLayout = findViewById(R.id.more_date);

        DateSpinnerAdapter adapter = new DateSpinnerAdapter(
                this, R.layout.select_dialog_item, getResources().getStringArray(R.array.calendar_type));
        calendarTypeSpinner.setAdapter(adapter);
        // The first calendar type is selected before setupSpinners runs, so the first fill of the
        // year, month and day spinners uses that type.
        calendarTypeSpinner.setSelection(0);
        baseYear = converter.setupSpinners(this, calendarTypeSpinner, yearSpinner, monthSpinner, daySpinner, language);

        // Listeners are added only after the first setup, so that setup does not itself route
        // through onItemSelected.
        calendarTypeSpinner.setOnItemSelectedListener(this);
        yearSpinner.setOnItemSelectedListener(this);
        monthSpinner.setOnItemSelectedListener(this);
        daySpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A calendar-type change replaces the contents of the other spinners and the base year. A
        // year, month or day change only recomputes the text.
        switch (parent.getId()) {
            case R.id.calendarTypeSpinner:
                baseYear = converter.setupSpinners(this, calendarTypeSpinner, yearSpinner, monthSpinner, daySpinner, language);
                break;
            case R.id.yearSpinner:
            case R.id.monthSpinner:
            case R.id.daySpinner:
                updateDates();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {

    }

    private void updateDates() {
        // Spinner positions are zero-based while months and days start at 1. For example, baseYear
        // 1390 with positions 5, 0 and 9 gives year 1395, month 1, day 10.
        final int year = baseYear + yearSpinner.getSelectedItemPosition();
        final int month = 1 + monthSpinner.getSelectedItemPosition();
        final int day = 1 + daySpinner.getSelectedItemPosition();
        String date = "";
        try {
            moreDateLayout.setVisibility(View.VISIBLE);

            // Index 0 always holds the date in the selected calendar and goes to dateText0. For
            // Gregorian the next two are Shamsi then Islamic; for the other two calendars the next
            // two are Gregorian then the remaining calendar.
            List<String> dates = new ArrayList<String>();
            CalendarDate gDate;
            BaseDate otherDate;
            switch (converter.getCalendarType(calendarTypeSpinner.getSelectedItemPosition())) {
                case GREGORIAN: {
                    gDate = new CalendarDate(year, month, day);
                    IslamicDate iDate = DateConverter.gregorianToIslamic(gDate, 0);
                    CalendarConfig sDate = DateConverter.gregorianToShamsi(gDate);
                    dates.add(converter.dateToString(gDate));
                    dates.add(converter.dateToString(sDate));
                    dates.add(converter.dateToString(iDate));
                    break;
                }
                case ISLAMIC: {
                    IslamicDate iDate = new IslamicDate(year, month, day);
                    gDate = DateConverter.islamicToGregorian(iDate);
                    otherDate = DateConverter.islamicToShamsi(iDate);
                    dates.add(converter.dateToString(iDate));
                    dates.add(converter.dateToString(gDate));
                    dates.add(converter.dateToString(otherDate));
                    break;
                }
                case SHAMSI: {
                    CalendarConfig sDate = new CalendarConfig(year, month, day);
                    gDate = DateConverter.shamsiToGregorian(sDate);
                    otherDate = DateConverter.shamsiToIslamic(sDate);
                    dates.add(converter.dateToString(sDate));
                    dates.add(converter.dateToString(gDate));
                    dates.add(converter.dateToString(otherDate));
                    break;
                }
                // With no matching calendar type the list stays empty, so dates.get(0) below
                // throws IndexOutOfBoundsException, which the RuntimeException handler catches.
                default:
                    gDate = null;
                    break;
            }
            // English shows only the date strings, with digits turned into English digits. Every
            // other language puts the weekday of the Gregorian date in front of the first line.
            if (language.equals("en")) {
                date = dates.get(0);
                dateText0.setText(DigitConverter.toEnglishDigits(converter.formatText(date)));
                dateText1.setText(DigitConverter.toEnglishDigits(converter.formatText(dates.get(1))));
                dateText2.setText(DigitConverter.toEnglishDigits(converter.formatText(dates.get(2))));
            } else {
                // day name, Arabic comma, then the date
                date = converter.getDayName(gDate) + '\u060c' + " " + dates.get(0);
                dateText0.setText(converter.formatText(date));
                dateText1.setText(converter.formatText(dates.get(1)));
                dateText2.setText(converter.formatText(dates.get(2)));
            }
        } catch (RuntimeException e) {
            moreDateLayout.setVisibility(View.GONE);
            dateText0.setText(converter.formatText(getString(R.string.date_exception)));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quran_stream, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The back menu item behaves like the system back button, and the item is still passed to
        // the superclass.
        if (id == R.id.action_back_quran_stream) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
