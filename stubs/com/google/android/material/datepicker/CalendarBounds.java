// Stands in for Material's CalendarConstraints (datepicker internals): the first and last month.
package com.google.android.material.datepicker;

public class CalendarBounds {
    public CalendarMonth start;
    public CalendarMonth end;
}
