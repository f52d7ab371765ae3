// Stand-in for an SDK provider/flag piece (default flag).
package supply;

public final class Flags {
    public static Flag defaultFlag = new Flag();
}
