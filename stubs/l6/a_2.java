// Stand-in for androidx.core's ViewPropertyAnimatorListenerAdapter under its shrunk name (dead code): g() start, b() end.
package l6;

public abstract class a_2 {

    public void g() {
    }

    public void b() {
    }
}
