// Stands in for Material's CalendarConstraints (datepicker internals): the first and last month.
package com.google.android.material.datepicker;

public class c_2 {
    public p_2 s;
    public p_2 t;
}
