// Stand-in for an SDK provider/flag piece (flag).
package supply;

public class Flag {
}
