/*
 * Shows today's date in the Shamsi, Gregorian and Hijri calendars. onCreate binds the text views
 * and then calls updateViews once. updateViews takes one CalendarState from CalendarHelper and
 * writes both the short and the full forms into the views. Nothing refreshes the text later while
 * the screen stays open.
 */
package ir.beltanor.vasltime;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.calendar.CalendarHelper;
import app.calendar.DigitConverter;
import app.calendar.model.CalendarState;
import app.core.PrefsHelper;

public class ActivityConverterDateNew extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView gregorianDate;
    private TextView islamicDate;
    private TextView shamsiDay;
    private TextView shamsiMonthName;
    private TextView shamsiYearName;
    private TextView shamsiFullDate;
    private TextView gregorianFullDate;
    private TextView hijriFullDate;


    private void updateViews() {
        // One state object feeds every view, so all three calendars describe the same moment.
        CalendarState state = CalendarHelper.createCalendarState();


        String language = PrefsHelper.getString(this, "PREF_CHOOSE_LANGUAGE", "fa");

        // For fa or ar, the Hijri date and the Shamsi day and year use Persian digits. The
        // Gregorian short date and the Shamsi month name are set the same way in both branches.
        // Any other language value, including en, shows the values as returned.
        if (language.equals("fa") || language.equals("ar")) {
            gregorianDate.setText(state.getGregorian().getDateText());
            islamicDate.setText(DigitConverter.toPersianDigits(state.getHijri().getDateText(this)));
            shamsiDay.setText(DigitConverter.toPersianNumber(String.valueOf(state.getShamsi().getDay())));
            shamsiMonthName.setText(CalendarHelper.getShamsiMonthName(this, state.getShamsi().getMonth()));
            shamsiYearName.setText(DigitConverter.toPersianDigits(String.valueOf(state.getShamsi().getYear())));
        } else {
            gregorianDate.setText(state.getGregorian().getDateText());
            islamicDate.setText(state.getHijri().getDateText(this));
            shamsiDay.setText(String.valueOf(state.getShamsi().getDay()));
            shamsiMonthName.setText(CalendarHelper.getShamsiMonthName(this, state.getShamsi().getMonth()));
            shamsiYearName.setText(String.valueOf(state.getShamsi().getYear()));
        }

        // Full-date strings are set the same way whatever the language.
        shamsiFullDate.setText(state.getShamsi().getFullDate());
        gregorianFullDate.setText(state.getGregorian().getFullDate());
        hijriFullDate.setText(state.getHijri().getFullDate());


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_converter_date_new);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        gregorianDate = findViewById(R.id.gregorian_date);
        islamicDate = findViewById(R.id.islamic_date);
        shamsiDay = findViewById(R.id.shamsi_date_day);
        shamsiMonthName = findViewById(R.id.shamsi_date_month_name);
        shamsiYearName = findViewById(R.id.shamsi_date_year_name);
        shamsiFullDate = findViewById(R.id.TextView_shamsi_full_date);
        gregorianFullDate = findViewById(R.id.TextView_gregorian_full_date);
        hijriFullDate = findViewById(R.id.TextView_hijiri_full_date);
        // Runs after every findViewById, because updateViews writes to all of these fields.
        updateViews();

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
