package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

/**
 * Stand-in for the unserved PersianMaterialDateTimePicker dialog: three wheels (year, month, day)
 * of the solar hijri calendar; OK hands the chosen date (month zero-based) to the listener.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year, month, day;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Plain number wheels, the year wheel reaching 100 years either side of the start year,
        // stand in for the library's material calendar grid and year list.
        final NumberPicker yearPicker = wheel(year - 100, year + 100, year);
        final NumberPicker monthPicker = wheel(1, 12, month + 1);
        final NumberPicker dayPicker = wheel(1, 31, day);
        NumberPicker.OnValueChangeListener lengthOfMonth = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                PersianCalendar calendar = new PersianCalendar();
                calendar.clear();
                calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                dayPicker.setMaxValue(calendar.getActualMaximum(PersianCalendar.DAY_OF_MONTH));
            }
        };
        yearPicker.setOnValueChangedListener(lengthOfMonth);
        monthPicker.setOnValueChangedListener(lengthOfMonth);
        lengthOfMonth.onValueChange(monthPicker, 0, 0);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.addView(dayPicker);
        layout.addView(monthPicker);
        layout.addView(yearPicker);
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDateSet(DatePickerDialog.this, yearPicker.getValue(),
                                    monthPicker.getValue() - 1, dayPicker.getValue());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }
}
