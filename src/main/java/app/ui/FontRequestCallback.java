/*
 * Abstract callback base that combines font-request results with hooks for futures, shapes,
 * lifecycle and ranges. Subclasses supply the abstract methods, while isEnabled, onAttach and
 * onStart default to returning false or doing nothing. notifyError and notifySuccess each post a
 * runnable to a new Handler on the main looper. The subclass therefore receives the result on the
 * main thread, after the current main-thread work, even when the caller is already on that thread.
 * wrap builds a LoaderManagerImpl from a lifecycle owner and its view model store.
 */
package app.ui;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.FutureWaiter;
import com.google.android.gms.internal.ads.AbstractFuture;
import com.google.android.gms.internal.ads.FutureListener;

import fonts.TypefaceRequestFailedRunnable;

import loaders.LoaderManagerImpl;

import java.util.concurrent.TimeUnit;

import time.Duration;

public abstract class FontRequestCallback {
    public FontRequestCallback() {
    }

    /**
     * The argument is ignored; all four constructors create the same empty state.
     */
    public FontRequestCallback(int value) {
    }

    public FontRequestCallback(Object value) {
    }

    public FontRequestCallback(d.a_2 value) {
    }

    public abstract Rect getBounds();

    public abstract FutureListener getFirst(AbstractFuture future);

    public abstract FutureWaiter getSecond(AbstractFuture future);

    public abstract Duration toDuration(TimeUnit unit);

    public boolean isEnabled() {
        return false;
    }

    public abstract boolean isSameRange(int start, int end);

    public abstract boolean isRangeValid(int start, int end);

    public abstract void applyTypeface(Typeface typeface);

    public final void notifyError(final int reason) {
        // reason goes to TypefaceRequestFailedRunnable together with this callback and 0; the
        // runnable, not this method, delivers the failure.
        new Handler(Looper.getMainLooper()).post(new TypefaceRequestFailedRunnable(FontRequestCallback.this,reason,0
        ));
    }


    public final void notifySuccess(final Typeface typeface) {
        // PendingCall built with 1 carries the typeface to the main thread. A new Handler is made
        // on each call, but all of them post to the same main looper.
        new Handler(Looper.getMainLooper()).post(
                new PendingCall(FontRequestCallback.this,1,
                        typeface
                ));
    }

    /**
     * owner must also implement androidx.lifecycle.ViewModelStoreOwner, or the cast throws ClassCastException.
     */
    public static LoaderManagerImpl wrap(final androidx.lifecycle.LifecycleOwner owner) {
        var store = ((androidx.lifecycle.ViewModelStoreOwner) owner).getViewModelStore();
        return new LoaderManagerImpl(owner, store);
    }
    public abstract boolean onCompare(futures.AbstractResolvableFuture o1, futures.ResolvableFutureListener o2, futures.ResolvableFutureListener o3);

    public abstract void onPairUpdate(FutureWaiter transaction, FutureWaiter flag);

    public abstract boolean onGroupChange(futures.AbstractResolvableFuture o1, futures.ResolvableFutureWaiter o2, futures.ResolvableFutureWaiter o3);

    public abstract boolean onEquals(futures.AbstractResolvableFuture o1, Object o2, Object o3);

    public abstract void onPairThread(FutureWaiter transaction, Thread flag);

    public void onAttach() {
    }

    public abstract void onLayout(float x, float y, com.google.android.material.shape.ShapePath heap);

    public abstract void onDetach();

    public abstract void onReset();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onSwap(futures.ResolvableFutureWaiter o1, futures.ResolvableFutureWaiter o2);
    public abstract void onThreadBound(futures.ResolvableFutureWaiter o1, Thread o2);

    public abstract boolean onTransactionPayload(AbstractFuture transaction, Object flag, Object arg);
    public abstract boolean onTransactionResult(AbstractFuture transaction, FutureWaiter flag, FutureWaiter arg);
    public abstract boolean onTransactionFlagged(AbstractFuture transaction, FutureListener flag, FutureListener arg);

    public abstract void onStateChanged(int progress);

    public void onStart() {
    }
}
