// Stands in for BGABaseAdapter's BGARVVerticalScrollHelper.SimpleDelegate: the scroll helper's callback, no members used.
package recycler;

public class ItemDelegate {

    public ItemDelegate() {
    }
}
