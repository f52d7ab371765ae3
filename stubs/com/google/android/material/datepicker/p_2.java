// Stands in for Material's Month (datepicker internals): its first day and its month number.
package com.google.android.material.datepicker;

import java.util.Calendar;

public class p_2 {
    public final Calendar s;
    public final int t;

    private p_2(Calendar calendar) {
        this.s = calendar;
        this.t = calendar.get(Calendar.MONTH);
    }

    /** The month of the year. */
    public static p_2 a(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return new p_2(calendar);
    }
}
