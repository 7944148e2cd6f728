package com.mivino.listener;

import com.mivino.model.CalendarDay;

/**
 * Told of the day the user selects in the month grid.
 */
public interface CalendarListener {
    void showDayInfo(CalendarDay calendarDay);
}
