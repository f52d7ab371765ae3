// Stand-in for a shrunk Play services telemetry service proxy (dead code).
package i4;

public class a_2 extends com.google.android.gms.internal.ads.BaseProxy {
}
