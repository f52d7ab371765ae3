// Stand-in for androidx.lifecycle.LifecycleOwner under its shrunk name (dead code).
package androidx.lifecycle;

public interface r_2 {
}
