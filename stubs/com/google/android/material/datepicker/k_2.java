// Stands in for Material's MaterialCalendar (datepicker internals): the current month, the constraints,
// and setting the month and the selector mode.
package com.google.android.material.datepicker;

public class k_2 {
    public p_2 p0;
    public c_2 o0;

    public void W(p_2 month) {
        this.p0 = month;
    }

    public void X(int selector) {
    }
}
