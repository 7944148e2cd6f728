package Interfaces;

import MyCalendar.Calender.Objects.DayEntity;

/**
 * Told by the month pages of the day the user selects, of today, of the month shown and of the
 * grid being drawn.
 */
public interface CallBackCalendar {
    void selectDayCallBack(int monthPosition, int cellPosition, DayEntity dayEntity);

    void selectTodayCallBack(DayEntity dayEntity);

    void selectMonth(DayEntity dayEntity);

    void hideProgressCalendar();
}
