// Stand-in for a shrunk ads-SDK banner view wrapper (dead code).
package k6;

public class a_2 {
}
