// Stand-in for androidx.concurrent's AbstractResolvableFuture (dead code).
package futures;

public class AbstractResolvableFuture {
}
