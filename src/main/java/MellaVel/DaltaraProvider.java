package MellaVel;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.widget.Spinner;

import MellaVel.date.BaseDate;
import MellaVel.date.CalendarConfig;
import MellaVel.date.CalendarDate;
import MellaVel.date.DateConverter;
import MellaVel.date.IslamicDate;
import MellaVel.date.adapter.DateSpinnerAdapter;

import app.calendar.DigitConverter;
import app.core.PrefsHelper;
import app.daltara.CalendarType;

import ir.beltanor.vasltime.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The app's source of prayer times and dates: the settings and the city stored in the
 * preferences, the day whose times are shown, the muezzin sound, and the date converter's
 * spinners and texts.
 */
public class DaltaraProvider {
    private static DaltaraProvider instance;

    private final Context context;
    private CalendarConfig calendarConfig;

    private DaltaraProvider(Context context) {
        this.context = context.getApplicationContext();
        updatePrayerTimes();
    }

    public static synchronized DaltaraProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DaltaraProvider(context);
        }
        return instance;
    }

    /**
     * Read anew on each call: the convention ("SelectedPrayTimeMethod"), the religion
     * ("PREF_CHOOSE_RELIGION", "0" is Shia) and the time zone in hours ("PREF_CHOOSE_TIME_ZONE").
     */
    public CalendarSettings getSettings() {
        String method = PrefsHelper.getString2(context, "SelectedPrayTimeMethod", "Tehran");
        boolean shia = PrefsHelper.getString2(context, "PREF_CHOOSE_RELIGION", "0").equals("0");
        double timeZone = Double.parseDouble(PrefsHelper.getString2(context, "PREF_CHOOSE_TIME_ZONE", "3.5"));
        return new CalendarSettings(method, shia, timeZone);
    }

    public CalendarSettings getCalendarSettings() {
        return getSettings();
    }

    /** The chosen city, Tehran until one is chosen. */
    public Location getLocation() {
        Location location = new Location("city");
        location.setLatitude(Double.parseDouble(PrefsHelper.getString2(context, "latitude", "35.689197")));
        location.setLongitude(Double.parseDouble(PrefsHelper.getString2(context, "longitude", "51.388974")));
        return location;
    }

    public Location getCoordinates() {
        return getLocation();
    }

    /** "HH:mm" in the city's zone, in Persian digits. */
    public String formatTime(Date time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        format.setTimeZone(getSettings().getTimeZone());
        return DigitConverter.toPersianDigits(format.format(time));
    }

    public CalendarConfig getTodayShamsi() {
        return DateConverter.gregorianToShamsi(today());
    }

    /** The day whose times are shown: today when the provider was made or last updated. */
    public CalendarConfig getCalendarConfig() {
        return calendarConfig;
    }

    /** Moves the shown day to today, after the date has changed. */
    public void updatePrayerTimes() {
        calendarConfig = getTodayShamsi();
    }

    /** The sound of muezzin number moazinNumber (1-based), raw resource "moazin" + number. */
    public Uri getDaltaraUri(int moazinNumber) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/raw/moazin" + moazinNumber);
    }

    @SuppressWarnings("deprecation")
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Position in R.array.calendar_type, whose entries follow the order of CalendarType. */
    public CalendarType getCalendarType(int position) {
        return CalendarType.values()[position];
    }

    /**
     * Fills the year, month and day spinners for the calendar chosen in typeSpinner, 100 years
     * each side of today, and selects today. Returns the year of the first entry.
     */
    public int setupSpinners(Context context, Spinner typeSpinner, Spinner yearSpinner, Spinner monthSpinner,
                             Spinner daySpinner, String language) {
        BaseDate today;
        int monthNames;
        int days = 31;
        switch (getCalendarType(typeSpinner.getSelectedItemPosition())) {
            case SHAMSI:
                today = getTodayShamsi();
                monthNames = R.array.shamsiMonth;
                break;
            case ISLAMIC:
                today = DateConverter.gregorianToIslamic(today(), 0);
                monthNames = R.array.hijriMonth;
                days = 30;
                break;
            default:
                today = today();
                monthNames = R.array.gregorianMonth;
                break;
        }
        int baseYear = today.getYear() - 100;
        String[] years = new String[201];
        for (int i = 0; i < years.length; i++) {
            years[i] = digits(String.valueOf(baseYear + i), language);
        }
        String[] dayNumbers = new String[days];
        for (int i = 0; i < days; i++) {
            dayNumbers[i] = digits(String.valueOf(i + 1), language);
        }
        yearSpinner.setAdapter(new DateSpinnerAdapter(context, R.layout.select_dialog_item, years));
        monthSpinner.setAdapter(new DateSpinnerAdapter(context, R.layout.select_dialog_item,
                context.getResources().getStringArray(monthNames)));
        daySpinner.setAdapter(new DateSpinnerAdapter(context, R.layout.select_dialog_item, dayNumbers));
        yearSpinner.setSelection(today.getYear() - baseYear);
        monthSpinner.setSelection(today.getMonth() - 1);
        daySpinner.setSelection(today.getDay() - 1);
        return baseYear;
    }

    /** Day, month name and year, the month named in the date's own calendar. */
    public String dateToString(BaseDate date) {
        int monthNames;
        if (date instanceof CalendarConfig) {
            monthNames = R.array.shamsiMonth;
        } else if (date instanceof IslamicDate) {
            monthNames = R.array.hijriMonth;
        } else {
            monthNames = R.array.gregorianMonth;
        }
        return date.getDay() + " " + context.getResources().getStringArray(monthNames)[date.getMonth() - 1]
                + " " + date.getYear();
    }

    /** The text with its digits in Persian. */
    public String formatText(String text) {
        return DigitConverter.toPersianDigits(text);
    }

    public String getDayName(CalendarDate date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
        // the names start at Saturday
        return context.getResources().getStringArray(R.array.weekDaysShamsi)[calendar.get(Calendar.DAY_OF_WEEK) % 7];
    }

    private static CalendarDate today() {
        Calendar calendar = Calendar.getInstance();
        return new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static String digits(String text, String language) {
        return language.equals("en") ? text : DigitConverter.toPersianDigits(text);
    }
}
