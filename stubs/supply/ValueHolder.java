// Stand-in for an SDK provider/flag piece (value holder).
package supply;

public class ValueHolder {
    public Object value;
}
