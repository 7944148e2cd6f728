package com.mivino.core.date;

import MellaVel.date.BaseDate;

/**
 * A lunar hijri date (month 1-12), as the calendar library names it.
 */
public class CivilDate extends BaseDate {
    public CivilDate(int year, int month, int day) {
        super(year, month, day);
    }
}
