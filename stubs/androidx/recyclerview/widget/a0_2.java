// Stand-in for recyclerview's shrunk ItemTouchHelper gesture listener (dead code).
package androidx.recyclerview.widget;

public class a0_2 {
}
