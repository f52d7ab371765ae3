// Stands in for DiffUtil.PostponedUpdate (androidx recyclerview 1.1.0), which is not public.
package androidx.recyclerview.widget;

public class DiffPostponedUpdate {
    public int posInOwnerList;
    public int currentPos;
    public boolean removal;

    public DiffPostponedUpdate(int posInOwnerList, int currentPos, boolean removal) {
        this.posInOwnerList = posInOwnerList;
        this.currentPos = currentPos;
        this.removal = removal;
    }
}
