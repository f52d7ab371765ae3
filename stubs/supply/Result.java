// Stand-in for an SDK provider/flag piece (result).
package supply;

public class Result {
}
