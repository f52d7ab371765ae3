// Stand-in for an SDK provider/flag piece (flag wrapper).
package supply;

public class FlagWrapper {
    public final Flag flag;

    public FlagWrapper(Flag flag) {
        this.flag = flag;
    }
}
