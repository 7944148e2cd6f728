package com.mivino.listener;

import com.mivino.model.CalendarDay;

/**
 * The outcome of the date picker dialog.
 */
public interface CalendarCallback {
    void onDateSelected(CalendarDay selectedDay);

    void onDismiss();
}
