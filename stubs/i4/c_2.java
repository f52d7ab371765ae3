// Stand-in for a shrunk Play services telemetry client (dead code).
package i4;

public class c_2 extends g4.e_2 {
}
