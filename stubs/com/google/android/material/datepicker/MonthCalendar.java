// Stands in for Material's MaterialCalendar (datepicker internals): the current month, the constraints,
// and setting the month and the selector mode.
package com.google.android.material.datepicker;

public class MonthCalendar {
    public CalendarMonth current;
    public CalendarBounds constraints;

    public void setCurrentMonth(CalendarMonth month) {
        this.current = month;
    }

    /**
     * Ignored; MaterialCalendar switches between day and year views.
     */
    public void setSelector(int selector) {
    }
}
