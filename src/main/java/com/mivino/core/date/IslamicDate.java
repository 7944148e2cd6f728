package com.mivino.core.date;

import MellaVel.date.BaseDate;

/**
 * A solar hijri (Shamsi) date (month 1-12); the calendar library names it Islamic.
 */
public class IslamicDate extends BaseDate {
    public IslamicDate(int year, int month, int day) {
        super(year, month, day);
    }
}
