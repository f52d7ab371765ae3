// Stand-in for the listener type of androidx.concurrent's AbstractResolvableFuture (dead code).
package futures;

public class ResolvableFutureListener {
}
