// Stands in for DiffUtil.Callback, which R8 merged into the app's abstract FontRequestCallback:
// the merged hooks do nothing.
package support;

import android.graphics.Rect;
import android.graphics.Typeface;

import app.ui.FontRequestCallback;

import com.google.android.gms.internal.ads.FutureWaiter;
import com.google.android.gms.internal.ads.AbstractFuture;
import com.google.android.gms.internal.ads.FutureListener;

import java.util.concurrent.TimeUnit;

public abstract class ListDiffCallback extends FontRequestCallback {

    public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

    public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

    public abstract int getOldListSize();

    public abstract int getNewListSize();

    @Override
    public Rect getBounds() {
        return null;
    }

    @Override
    public FutureListener getFirst(AbstractFuture future) {
        return null;
    }

    @Override
    public FutureWaiter getSecond(AbstractFuture future) {
        return null;
    }

    @Override
    public e4.k_2 toDuration(TimeUnit unit) {
        return null;
    }

    @Override
    public boolean isSameRange(int start, int end) {
        return false;
    }

    @Override
    public boolean isRangeValid(int start, int end) {
        return false;
    }

    @Override
    public void applyTypeface(Typeface transaction) {
    }

    @Override
    public boolean onCompare(s.h_2 o1, s.d_2 o2, s.d_2 o3) {
        return false;
    }

    @Override
    public void onPairUpdate(FutureWaiter transaction, FutureWaiter flag) {
    }

    @Override
    public boolean onGroupChange(s.h_2 o1, s.g_2 o2, s.g_2 o3) {
        return false;
    }

    @Override
    public boolean onEquals(s.h_2 o1, Object o2, Object o3) {
        return false;
    }

    @Override
    public void onPairThread(FutureWaiter transaction, Thread flag) {
    }

    @Override
    public void onLayout(float x, float y, y5.v_2 heap) {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSwap(s.g_2 o1, s.g_2 o2) {
    }

    @Override
    public void onThreadBound(s.g_2 o1, Thread o2) {
    }

    @Override
    public boolean onTransactionPayload(AbstractFuture transaction, Object flag, Object arg) {
        return false;
    }

    @Override
    public boolean onTransactionResult(AbstractFuture transaction, FutureWaiter flag, FutureWaiter arg) {
        return false;
    }

    @Override
    public boolean onTransactionFlagged(AbstractFuture transaction, FutureListener flag, FutureListener arg) {
        return false;
    }

    @Override
    public void onStateChanged(int progress) {
    }
}
