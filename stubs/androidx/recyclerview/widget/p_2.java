// Stands in for DiffUtil.Snake (androidx recyclerview 1.1.0): a = x, b = y, c = size, d = removal,
// e = reverse.
package androidx.recyclerview.widget;

public class p_2 {
    public int a;
    public int b;
    public int c;
    public boolean d;
    public boolean e;
}
