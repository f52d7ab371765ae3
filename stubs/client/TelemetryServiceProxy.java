// Stand-in for the Play services client (telemetry service proxy); nothing connects here.
package client;

public class TelemetryServiceProxy extends com.google.android.gms.internal.ads.BaseProxy {
}
