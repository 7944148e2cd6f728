/*
 * Collects dialog settings through chained setters and, on show, builds an AlertDialog around a
 * CustomDatePicker for the Hijri, Shamsi or Gregorian calendar. show sets displayDate to today in
 * the chosen system and fills the picker and title. It then applies the shared static typeface,
 * the labels and the button color, and wires the listeners. Picker changes are written into
 * displayDate and refresh the title. OK hands the picker's own date to callback, Cancel calls
 * onDismiss, and Today resets the picker and the title. callback and calendarType are read again
 * when a button is clicked, while labels and colors are fixed when show builds the views.
 */
package com.mivino;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mivino.calender.R;
import com.mivino.customView.ButtonCustom;
import com.mivino.customView.CustomDatePicker;
import com.mivino.customView.TextViewCustom;
import com.mivino.listener.CalendarCallback;
import com.mivino.model.CalendarDay;
import com.mivino.type.CalenderType;
import com.mivino.util.AppUtils;
import com.mivino.util.CalendarHelper;

import app.calendar.DigitConverter;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DatePickerDialogBuilder {
    /**
     * Static, so it is shared by all builders. Once set, it applies to the title, all three
     * buttons and the picker of every dialog shown afterwards. While null, the layout's fonts
     * stay.
     */
    public static Typeface typeface;

    private Context context;

    /**
     * Default labels, used unless setOkText, setCancelText or setTodayText replace them.
     */
    private String okText = "تایید";
    private String cancelText = "انصراف";
    private String todayText = "امروز";
    private CalendarCallback callback;
    /**
     * Date shown in the title. show and the Today button replace it with today; the picker
     * listener overwrites the fields of the active system.
     */
    private CalendarDay displayDate = new CalendarDay();
    /**
     * Hijri unless setCalendarType is called. show, the listeners and updateDisplayText all branch
     * on it.
     */
    private CalenderType calendarType = CalenderType.CALENDER_HEJIRAN;
    private boolean showToday =false;
    private int buttonColor = Color.GRAY;

    public DatePickerDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Builds the title as month name plus year in the active system. Hijri names are looked up
     * with month − 1, so month 9 reads name index 8. Gregorian months are passed unchanged; in
     * show they come from Calendar.MONTH, where January is 0. Shamsi uses the one-based lookup.
     * Hijri text goes through DigitConverter.toArabicDigits and Shamsi text through
     * AppUtils.toPersianDigits. Any other type leaves the title untouched.
     */
    private void updateDisplayText(TextViewCustom titleTxt) {
        String text;
        switch (calendarType){
            case CALENDER_HEJIRAN:
                 text= DigitConverter.toArabicDigits(
                        CalendarHelper.getHijriMonthName(context,displayDate.getHijriMonth()-1)+" "+ displayDate.getHijriYear());
                break;
            case CALENDER_GREGORIAN:
                text=CalendarHelper.getGregorianMonthName(context,displayDate.getGregorianMonth())+" "+ displayDate.getGregorianYear();
                break;
            case CALENDER_SHAMSI:
                text= AppUtils.toPersianDigits(CalendarHelper.getShamsiMonthNameOneBased(context,displayDate.getShamsiMonth())+" "+displayDate.getShamsiYear());
                break;
            default:
                return;
        }
        titleTxt.setText(text);
    }


    public DatePickerDialogBuilder setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        return this;
    }

    public DatePickerDialogBuilder setCalendarType(CalenderType calendarType) {
        this.calendarType = calendarType;
        return this;
    }

    public DatePickerDialogBuilder setCallback(CalendarCallback callback) {
        this.callback = callback;
        return this;
    }

    public DatePickerDialogBuilder setOkText(String okText) {
        this.okText = okText;
        return this;
    }

    public DatePickerDialogBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public DatePickerDialogBuilder setTodayText(String todayText) {
        this.todayText = todayText;
        return this;
    }

    /**
     * Only true has an effect: show then makes the Today button visible. false leaves the layout's
     * own visibility.
     */
    public DatePickerDialogBuilder setShowToday(boolean showToday) {
        this.showToday = showToday;
        return this;
    }

    /**
     * Inflates a fresh dialog_picker layout on each call, so each call builds and shows a separate
     * dialog.
     */
    public void show(){
        final View view = View.inflate(context, R.layout.dialog_picker, null);
        CustomDatePicker datePicker = (CustomDatePicker) view.findViewById(R.id.datePicker);
        final TextViewCustom titleTxt = view.findViewById(R.id.dateText);
        final ButtonCustom positiveButton = view.findViewById(R.id.positive_button);
        final ButtonCustom negativeButton = view.findViewById(R.id.negative_button);
        final ButtonCustom todayButton = view.findViewById(R.id.today_button);
        // There is no default branch: any other calendar type leaves the picker and title as the
        // layout sets them.
        switch (calendarType){
            case CALENDER_HEJIRAN:
                displayDate = CalendarHelper.getTodayHijri();
                datePicker.setDate(displayDate.getHijriYear(),displayDate.getHijriMonth(),displayDate.getHijriDay(), CalenderType.CALENDER_HEJIRAN);
                updateDisplayText(titleTxt);
                break;
            case CALENDER_SHAMSI:
                displayDate = CalendarHelper.getTodayShamsi();
                datePicker.setDate(displayDate.getShamsiYear(),displayDate.getShamsiMonth(),displayDate.getShamsiDay(), CalenderType.CALENDER_SHAMSI);
                updateDisplayText(titleTxt);
                break;
            case CALENDER_GREGORIAN:
                // Today in the device's default time zone. The zero-based Calendar.MONTH is the
                // value stored and given to the picker.
                TimeZone timeZone = TimeZone.getDefault();
                Calendar calendar = new GregorianCalendar(timeZone);
                String monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                // Unlike the other branches, this writes into the existing displayDate instead of
                // replacing it.
                displayDate.setGregorianDate(
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.YEAR), monthName);
                datePicker.setDate(displayDate.getGregorianYear(), displayDate.getGregorianMonth(), displayDate.getGregorianDay(), CalenderType.CALENDER_GREGORIAN);
                updateDisplayText(titleTxt);
                break;
        }

        if(DatePickerDialogBuilder.typeface!=null){
            titleTxt.setTypeface(DatePickerDialogBuilder.typeface);
            positiveButton.setTypeface(DatePickerDialogBuilder.typeface);
            negativeButton.setTypeface(DatePickerDialogBuilder.typeface);
            todayButton.setTypeface(DatePickerDialogBuilder.typeface);
            datePicker.setTypeFace(DatePickerDialogBuilder.typeface);
        }
        positiveButton.setTextColor(buttonColor);
        negativeButton.setTextColor(buttonColor);
        todayButton.setTextColor(buttonColor);
        positiveButton.setText(okText);
        negativeButton.setText(cancelText);
        todayButton.setText(todayText);
        if(showToday){
            todayButton.setVisibility(View.VISIBLE);
        }
        // Keeps displayDate in step with the picker so the title follows each change. OK reads its
        // date from the picker itself, not from displayDate.
        datePicker.setOnDateChangedListener(new CustomDatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(int year, int monthOfYear, int dayOfMonth) {
                switch (calendarType){
                    case CALENDER_HEJIRAN:
                        displayDate.setHijriDay(dayOfMonth);
                        displayDate.setHijriMonth(monthOfYear);
                        displayDate.setHijriYear(year);
                        break;
                    case CALENDER_SHAMSI:
                        displayDate.setShamsiDay(dayOfMonth);
                        displayDate.setShamsiMonth(monthOfYear);
                        displayDate.setShamsiYear(year);
                        break;
                    case CALENDER_GREGORIAN:
                        displayDate.setGregorianDay(dayOfMonth);
                        displayDate.setGregorianMonth(monthOfYear);
                        displayDate.setGregorianYear(year);
                        break;
                    default:
                        return;
                }
                updateDisplayText(titleTxt);

            }
        });

        // setCancelable(true) lets the back key close the dialog without calling
        // callback.onDismiss, which only the Cancel button triggers.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback!=null){
                    callback.onDismiss();
                }
                dialog.dismiss();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback, OK just closes the dialog. An unmatched calendar type also
                // closes it without reporting a date.
                if(callback!=null){
                    switch (calendarType){
                        case CALENDER_HEJIRAN:
                            callback.onDateSelected(datePicker.getDisplayDateHijri());
                            break;
                        case CALENDER_SHAMSI:
                            callback.onDateSelected(datePicker.getDisplayPersianDate());
                            break;
                        case CALENDER_GREGORIAN:
                            callback.onDateSelected(datePicker.getDisplaDateGregorian());
                            break;
                        default:
                            break;
                    }
                }
                dialog.dismiss();
            }
        });
        todayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Gregorian date here comes from CalendarHelper.getToday, not from the
                // Calendar instance used in show.
                switch (calendarType){
                    case CALENDER_HEJIRAN:
                        displayDate =CalendarHelper.getTodayHijri();
                        datePicker.setDate(displayDate.getHijriYear(),displayDate.getHijriMonth(),displayDate.getHijriDay(), CalenderType.CALENDER_HEJIRAN);
                        updateDisplayText(titleTxt);
                        break;
                    case CALENDER_GREGORIAN:
                        displayDate =CalendarHelper.getToday();
                        datePicker.setDate(displayDate.getGregorianYear(), displayDate.getGregorianMonth(), displayDate.getGregorianDay(), CalenderType.CALENDER_GREGORIAN);
                        updateDisplayText(titleTxt);
                        break;
                    case CALENDER_SHAMSI:
                        displayDate =CalendarHelper.getTodayShamsi();
                        datePicker.setDate(displayDate.getShamsiYear(),displayDate.getShamsiMonth(),displayDate.getShamsiDay(), CalenderType.CALENDER_SHAMSI);
                        updateDisplayText(titleTxt);
                        break;
                    default:
                        return;
                }

            }
        });


        dialog.show();
    }
}
