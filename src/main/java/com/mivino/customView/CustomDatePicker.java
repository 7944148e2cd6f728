/*
 * A compound view that inflates year, month and day number pickers and a description line, and
 * reports the chosen date as a CalendarDay in the Shamsi, Hijri or Gregorian calendar. setDate
 * stores the values and calls updatePickers. updatePickers clamps those values, sets each picker's
 * range and value, and attaches one shared change listener. That listener refreshes the
 * description and forwards the raw picker values to the registered OnDateChangedListener. XML
 * attributes decide whether month names and the description are shown.
 */
package com.mivino.customView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.mivino.calender.R;
import com.mivino.model.CalendarDay;
import com.mivino.type.CalenderType;
import com.mivino.util.AppUtils;

import java.lang.reflect.Field;
import java.util.Locale;

public class CustomDatePicker extends LinearLayout {

    /**
     * Field initializers run after the LinearLayout super constructor, so getContext is already
     * set here. API 24 and later read the first entry of the locale list; older versions use the
     * single configuration locale.
     */
    private Locale locale =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
            getContext().getResources().getConfiguration().getLocales().get(0) : getContext().getResources().getConfiguration().locale;

    private PersianNumberPicker yearPicker, monthPicker, dayPicker;
    private TextViewCustom descriptionView;
    private int maxYear, minYear, year, month, day;
    /**
     * Number of years offered on each side of the year passed to setDate.
     */
    private int yearRange = 50;
    private CalenderType calendarType = CalenderType.CALENDER_SHAMSI;
    /**
     * Zero means no custom divider, and updatePickers then skips the reflection.
     */
    private int dividerColor;
    private Typeface typeface;
    private boolean showMonthNames, showDescription;
    private OnDateChangedListener dateListener;

    public CustomDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children directly under this
        // LinearLayout, which is where the findViewById calls below look.
        View parentView = inflater.inflate(R.layout.sl_persian_date_picker, this);

        yearPicker = parentView.findViewById(R.id.yearNumberPicker);
        monthPicker = parentView.findViewById(R.id.monthNumberPicker);
        dayPicker = parentView.findViewById(R.id.dayNumberPicker);
        descriptionView = parentView.findViewById(R.id.descriptionTextView);

        yearPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Only English keeps Latin digits; every other language gets Persian digits
                switch (locale.getLanguage()) {
                    case "en":
                        return String.valueOf(value);
                    case "fa":
                    default:
                        return AppUtils.toPersianDigits(String.valueOf(value));
                }

            }
        });

        // Month numbers always get Persian digits, whatever the locale, unlike the year and day
        // formatters.
        monthPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return AppUtils.toPersianDigits(String.valueOf(value));
            }
        });

        dayPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                switch (locale.getLanguage()) {
                    case "en":
                        return String.valueOf(value);
                    case "fa":
                    default:
                        return AppUtils.toPersianDigits(String.valueOf(value));
                }

            }
        });


        // This only reads the display flags. The pickers stay unconfigured until setDate or
        // setDividerColor runs updatePickers.
        readAttributes(context, attrs);
    }


    /**
     * All three pickers share this listener. It ignores which picker changed and its old and new
     * values, and rereads all three current values, so the description and callback always see the
     * full date.
     */
    private NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (showDescription) {
                switch (calendarType) {
                    case CALENDER_SHAMSI:
                        descriptionView.setText(getDisplayPersianDate().getPersianDateText());
                        break;
                    case CALENDER_HEJIRAN:
                        descriptionView.setText(getDisplayDateHijri().getHijriDateText());
                        break;
                    case CALENDER_GREGORIAN:
                        descriptionView.setText(getDisplaDateGregorian().getGregorianDateText());
                        break;
                    default:
                        break;
                }
            }

            // The callback receives the raw picker numbers, not a CalendarDay, and only runs if a
            // listener was registered.
            if (dateListener != null) {
                dateListener.onDateChanged(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
            }
        }
    };

    /**
     * Rebuilds every picker from the stored fields, so each call resets ranges, values, listeners
     * and month labels.
     */
    private void updatePickers() {
        if (typeface != null) {
            yearPicker.setTypeFace(typeface);
            monthPicker.setTypeFace(typeface);
            dayPicker.setTypeFace(typeface);
        }

        if (dividerColor != 0) {
            applyDividerColor(yearPicker, dividerColor);
            applyDividerColor(monthPicker, dividerColor);
            applyDividerColor(dayPicker, dividerColor);
        }


        // setDate centres the range on the year. If setDividerColor runs first, year, minYear and
        // maxYear are all 0, which gives a year picker holding only 0.
        if (year > maxYear) {
            year = maxYear;
        }

        if (year < minYear) {
            year = minYear;
        }

        // An out-of-range month or day falls back to 1; for example, month 13 becomes 1. The day
        // range stays 1 to 31 for every month and calendar.
        if (month < 1 || month > 12) {
            month = 1;
        }

        if (day < 1 || day > 31) {
            day = 1;
        }

        // Ranges are set before values because NumberPicker clamps setValue into the current min
        // and max. Setting the value first could clip it.
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setValue(year);
        yearPicker.setOnValueChangedListener(valueChangeListener);

        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(month);
        monthPicker.setOnValueChangedListener(valueChangeListener);

        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
        dayPicker.setValue(day);
        dayPicker.setOnValueChangedListener(valueChangeListener);
        // Month names replace the labels 1 to 12. NumberPicker requires at least as many displayed
        // values as its 12-value range.
        switch (calendarType) {
            case CALENDER_SHAMSI:
                if (showMonthNames) {
                    String[] monthNameValues = getResources().getStringArray(R.array.shamsiMonth);
                    monthPicker.setDisplayedValues(monthNameValues);
                }

                if (showDescription) {
                    descriptionView.setVisibility(VISIBLE);
                    descriptionView.setText(getDisplayPersianDate().getPersianDateText());
                }

                break;
            case CALENDER_HEJIRAN:
                if (showMonthNames) {
                    String[] monthNameValues = getResources().getStringArray(R.array.hijriMonth);
                    monthPicker.setDisplayedValues(monthNameValues);
                }

                if (showDescription) {
                    descriptionView.setVisibility(VISIBLE);
                    descriptionView.setText(getDisplayDateHijri().getHijriDateText());
                }

                break;
            case CALENDER_GREGORIAN:
                if (showMonthNames) {
                    String[] monthNameValues = getResources().getStringArray(R.array.gregorianMonth);
                    monthPicker.setDisplayedValues(monthNameValues);
                }

                if (showDescription) {
                    descriptionView.setVisibility(VISIBLE);
                    descriptionView.setText(getDisplaDateGregorian().getGregorianDateText());
                }
                break;
            default:
                break;
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Both flags default to false when the attribute is absent. recycle must come after the
        // last read from the TypedArray.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomDatePicker, 0, 0);

        showMonthNames = a.getBoolean(R.styleable.CustomDatePicker_displayMonthNames, false);

        showDescription = a.getBoolean(R.styleable.CustomDatePicker_displayDescription, false);

        a.recycle();
    }

    // Replaces the NumberPicker's private divider drawable via reflection
    private void applyDividerColor(NumberPicker picker, int color) {
        // Only NumberPicker's own declared fields are scanned, not the subclass's. If no field has
        // that name, nothing changes and no error is raised.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();

        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    // Each picker gets its own new ColorDrawable of the given color.
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Example: setDate(1402, 7, 15, CALENDER_SHAMSI) gives a year range of 1352 to 1452 with 1402
     * selected, month 7 and day 15. Shamsi month names appear if that flag is on.
     */
    public void setDate(int year, int month, int day, CalenderType calendarType) {
        this.year = year;
        minYear = year - yearRange;
        maxYear = year + yearRange;
        this.month = month;
        this.day = day;

        this.calendarType = calendarType;

        updatePickers();
    }

    /**
     * Each getter builds a fresh CalendarDay from the current picker values, in day, month, year
     * order. Scrolling updates only the pickers, never the year, month and day fields.
     */
    public CalendarDay getDisplaDateGregorian() {
        CalendarDay gregorianDate = new CalendarDay();
        gregorianDate.setGregorianDate(dayPicker.getValue(), monthPicker.getValue(), yearPicker.getValue(), "");
        return gregorianDate;
    }

    public CalendarDay getDisplayDateHijri() {
        CalendarDay hijriDate = new CalendarDay();
        hijriDate.setHijriDate(dayPicker.getValue(), monthPicker.getValue(), yearPicker.getValue());

        return hijriDate;
    }

    public CalendarDay getDisplayPersianDate() {
        CalendarDay persianDate = new CalendarDay();
        persianDate.setPersianDate(dayPicker.getValue(), monthPicker.getValue(), yearPicker.getValue());

        return persianDate;
    }

    public Typeface getTypeFace() {
        return typeface;
    }

    /**
     * Rebuilds the pickers immediately, so calling this before setDate configures them from
     * zero-valued fields.
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        updatePickers();
    }

    public void setOnDateChangedListener(OnDateChangedListener dateListener) {
        this.dateListener = dateListener;
    }

    /**
     * Unlike setDividerColor, this does not call updatePickers. The typeface takes effect on the
     * next setDate or setDividerColor.
     */
    public void setTypeFace(Typeface typeFace) {
        this.typeface = typeFace;

    }

    public interface OnDateChangedListener {
        void onDateChanged(int year, int month, int day);
    }
}
