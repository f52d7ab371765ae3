// Stand-in for a shrunk library type FontRequestCallback takes in one constructor (dead code).
package d;

public class a_2 {
}
