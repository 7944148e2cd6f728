package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

/**
 * Stand-in for the unserved hamsaa persiandatepicker: a dialog with year, month and day pickers
 * of the solar hijri calendar, starting at today. OK reports the picked date, the today button
 * today's date, cancel or closing the dialog onDisimised.
 */
public class PersianDatePickerDialog {
    private final Context context;
    private String positiveButton = "OK";
    private String negativeButton = "Cancel";
    private String todayButton = "Today";
    private boolean todayButtonVisible;
    private int minYear = 1300;
    private int maxYear = 1450;
    private int actionTextColor;
    private Listener listener;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) {
        positiveButton = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String text) {
        negativeButton = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String text) {
        todayButton = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        todayButtonVisible = visible;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int year) {
        minYear = year;
        return this;
    }

    public PersianDatePickerDialog setMaxYear(int year) {
        maxYear = year;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int color) {
        actionTextColor = color;
        return this;
    }

    public PersianDatePickerDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final PersianCalendar today = new PersianCalendar();
        final NumberPicker year = picker(minYear, maxYear, today.getPersianYear());
        // This wheel shows month numbers, whereas the library's month picker shows the month
        // names.
        final NumberPicker month = picker(1, 12, today.getPersianMonth());
        final NumberPicker day = picker(1, PersianCalendar.getMonthLength(today.getPersianYear(),
                today.getPersianMonth()), today.getPersianDay());
        NumberPicker.OnValueChangeListener lengthOfMonth = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                day.setMaxValue(PersianCalendar.getMonthLength(year.getValue(), month.getValue()));
            }
        };
        year.setOnValueChangedListener(lengthOfMonth);
        month.setOnValueChangedListener(lengthOfMonth);

        LinearLayout layout = new LinearLayout(context);
        layout.addView(year, new LinearLayout.LayoutParams(0, -2, 1));
        layout.addView(month, new LinearLayout.LayoutParams(0, -2, 1));
        layout.addView(day, new LinearLayout.LayoutParams(0, -2, 1));

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        report(new PersianCalendar(year.getValue(), month.getValue(), day.getValue()));
                    }
                })
                .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissed();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dismissed();
                    }
                });
        if (todayButtonVisible) {
            builder.setNeutralButton(todayButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    report(today);
                }
            });
        }
        AlertDialog dialog = builder.show();
        if (actionTextColor != 0) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(actionTextColor);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(actionTextColor);
        }
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    private void report(PersianCalendar date) {
        if (listener != null) {
            listener.onDateSelected(date);
        }
    }

    private void dismissed() {
        if (listener != null) {
            listener.onDisimised();
        }
    }
}
