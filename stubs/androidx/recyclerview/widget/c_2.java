// Stands in for BatchingListUpdateCallback under its shrunk names (androidx recyclerview): i, v, l, x
// are onRemoved, onInserted, onMoved, onChanged and a is dispatchLastEvent.
package androidx.recyclerview.widget;

public class c_2 extends BatchingListUpdateCallback {

    public c_2(ListUpdateCallback callback) {
        super(callback);
    }

    public void i(int position, int count) {
        onRemoved(position, count);
    }

    public void v(int position, int count) {
        onInserted(position, count);
    }

    public void l(int fromPosition, int toPosition) {
        onMoved(fromPosition, toPosition);
    }

    public void x(int position, int count, Object payload) {
        onChanged(position, count, payload);
    }

    public void a() {
        dispatchLastEvent();
    }
}
