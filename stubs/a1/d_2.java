// Stand-in for androidx.loader's shrunk LoaderManagerImpl (dead code).
package a1;

public class d_2 {

    public d_2(Object owner, Object store) {
    }
}
