// Stand-in for recyclerview's ItemTouchHelper.SimpleCallback under its shrunk name: rows swipe left or right,
// c(...) draws a row being moved (onChildDraw without the action state).
package androidx.recyclerview.widget;

import android.graphics.Canvas;

public abstract class b0_2 extends ItemTouchHelper.SimpleCallback {

    public b0_2() {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    public abstract void c(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        c(canvas, recyclerView, (RecyclerView.ViewHolder) viewHolder, dX, dY, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }
}
