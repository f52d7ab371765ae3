// Stand-in for a shrunk library duration type FontRequestCallback returns (dead code).
package e4;

public class k_2 {
}
