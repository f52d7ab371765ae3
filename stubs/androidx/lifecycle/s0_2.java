// Stand-in for androidx.lifecycle.ViewModelStoreOwner under its shrunk name (dead code): g() is its store.
package androidx.lifecycle;

public interface s0_2 {
    Object g();
}
