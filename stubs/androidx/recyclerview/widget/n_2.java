// Stands in for DiffUtil.PostponedUpdate (androidx recyclerview 1.1.0): a = posInOwnerList,
// b = currentPos, c = removal.
package androidx.recyclerview.widget;

public class n_2 {
    public int a;
    public int b;
    public boolean c;

    public n_2(int posInOwnerList, int currentPos, boolean removal) {
        this.a = posInOwnerList;
        this.b = currentPos;
        this.c = removal;
    }
}
