// Stands in for Material's YearGridAdapter (datepicker internals); only its calendar field is read.
package com.google.android.material.datepicker;

public class YearGrid {
    public MonthCalendar calendar;
}
