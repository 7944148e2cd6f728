package com.mivino.listener;

import com.mivino.model.CalendarDay;

/**
 * Hands the events text of a day on to the screens that show it.
 */
public interface CalendarEventListener {
    void distributeEvents(String event, CalendarDay selectedDayDetails);
}
