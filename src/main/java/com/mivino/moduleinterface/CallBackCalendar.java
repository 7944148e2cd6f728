package com.mivino.moduleinterface;

import com.mivino.models.DayEntity;

/**
 * Told of the day the user selects in the month grid, and of today's cell when it is shown.
 */
public interface CallBackCalendar {
    void selectDayCallBack(DayEntity dayEntity);

    void selectTodayCallBack(DayEntity dayEntity);
}
