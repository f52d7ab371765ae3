// Stand-in for Play services' shrunk TaskCompletionSource (dead code).
package z4;

public class g_2 {

    public void a(Object result) {
    }
}
