package ir.hamsaa.persiandatepicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

/**
 * Stand-in for the unserved hamsaa persiandatepicker: told of the date picked or of the dialog
 * closed without one.
 */
public interface Listener {
    void onDateSelected(PersianCalendar persianCalendar);

    void onDisimised();
}
