// ItemTouchHelper.SimpleCallback whose rows swipe left or right and never move; the 6-argument onChildDraw
// draws a row being moved (onChildDraw without the action state).
package androidx.recyclerview.widget;

import android.graphics.Canvas;

public abstract class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    public SwipeCallback() {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    public abstract void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        onChildDraw(canvas, recyclerView, viewHolder, dX, dY, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }
}
