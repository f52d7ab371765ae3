// Stand-in for androidx.loader's package-private LoaderManagerImpl (dead code).
package loaders;

public class LoaderManagerImpl {

    public LoaderManagerImpl(Object owner, Object store) {
    }
}
