// Stand-in for Material's shrunk ShapePath (dead code).
package y5;

public class v_2 {
}
