// Stands in for Material's Month (datepicker internals): its first day and its month number.
package com.google.android.material.datepicker;

import java.util.Calendar;

public class CalendarMonth {
    public final Calendar firstOfMonth;
    public final int month;

    private CalendarMonth(Calendar calendar) {
        this.firstOfMonth = calendar;
        this.month = calendar.get(Calendar.MONTH);
    }

    /** The month of the year. */
    public static CalendarMonth create(int year, int month) {
        // Local time zone here; Material's Month uses UTC.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return new CalendarMonth(calendar);
    }
}
