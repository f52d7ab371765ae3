// Stands in for DiffUtil.Snake (androidx recyclerview 1.1.0), which is not public: x, y = its start in the
// old and new list, size, removal, reverse.
package androidx.recyclerview.widget;

public class DiffSnake {
    public int x;
    public int y;
    public int size;
    public boolean removal;
    public boolean reverse;
}
