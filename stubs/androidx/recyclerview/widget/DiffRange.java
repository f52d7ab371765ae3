// Stands in for DiffUtil.Range (androidx recyclerview 1.1.0), which is not public.
package androidx.recyclerview.widget;

public class DiffRange {
    public int oldListStart;
    public int oldListEnd;
    public int newListStart;
    public int newListEnd;

    public DiffRange() {
    }

    /** The whole of both lists. */
    public DiffRange(int oldSize, int newSize) {
        this.oldListEnd = oldSize;
        this.newListEnd = newSize;
    }
}
