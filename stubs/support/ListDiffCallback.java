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

import time.Duration;

/**
 * Declares DiffUtil.Callback's four list hooks as abstract for subclasses to fill in. Unlike
 * DiffUtil.Callback, it has no getChangePayload, whose library default returns null, so a subclass
 * has nowhere to give a change payload.
 */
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
    public Duration toDuration(TimeUnit unit) {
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
    public boolean onCompare(futures.AbstractResolvableFuture o1, futures.ResolvableFutureListener o2, futures.ResolvableFutureListener o3) {
        return false;
    }

    @Override
    public void onPairUpdate(FutureWaiter transaction, FutureWaiter flag) {
    }

    @Override
    public boolean onGroupChange(futures.AbstractResolvableFuture o1, futures.ResolvableFutureWaiter o2, futures.ResolvableFutureWaiter o3) {
        return false;
    }

    @Override
    public boolean onEquals(futures.AbstractResolvableFuture o1, Object o2, Object o3) {
        return false;
    }

    @Override
    public void onPairThread(FutureWaiter transaction, Thread flag) {
    }

    @Override
    public void onLayout(float x, float y, com.google.android.material.shape.ShapePath heap) {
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
    public void onSwap(futures.ResolvableFutureWaiter o1, futures.ResolvableFutureWaiter o2) {
    }

    @Override
    public void onThreadBound(futures.ResolvableFutureWaiter o1, Thread o2) {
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
