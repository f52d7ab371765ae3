// Stand-in for the waiter type of androidx.concurrent's AbstractResolvableFuture (dead code).
package futures;

public class ResolvableFutureWaiter {
}
