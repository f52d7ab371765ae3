// Stands in for DiffUtil.Range (androidx recyclerview 1.1.0): a = oldListStart, b = oldListEnd,
// c = newListStart, d = newListEnd.
package androidx.recyclerview.widget;

public class o_2 {
    public int a;
    public int b;
    public int c;
    public int d;

    public o_2() {
    }

    /** The whole of both lists. */
    public o_2(int oldSize, int newSize) {
        this.b = oldSize;
        this.d = newSize;
    }
}
