// Stand-in for a shrunk Play services base client (dead code): p() is its service.
package g4;

public class e_2 extends i_2 {

    public Object p() {
        return null;
    }
}
