// Stand-in for androidx.core's ViewPropertyAnimatorCompat under its shrunk name (dead code): b cancel, a alpha, d listener.
package m0;

public class l1_2 {

    public void b() {
    }

    public void a(float alpha) {
    }

    public void d(l6.a_2 listener) {
    }
}
