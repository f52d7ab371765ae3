// Stand-in for a shrunk provider of the Application (dead code).
package u4;

public class m0_2 {

    public Object h() {
        return null;
    }
}
