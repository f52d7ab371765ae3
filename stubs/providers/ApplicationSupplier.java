// Stand-in for an SDK provider of the Application (dead code).
package providers;

public class ApplicationSupplier {

    public Object get() {
        return null;
    }
}
