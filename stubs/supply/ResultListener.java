// Stand-in for an SDK provider/flag piece (result listener).
package supply;

public interface ResultListener {
    void accept(Result result);
}
