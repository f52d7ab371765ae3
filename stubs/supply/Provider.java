// Stand-in for an SDK provider/flag piece (Provider).
package supply;

public interface Provider {
    Object get();
}
