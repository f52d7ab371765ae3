// Stand-in for the Play services client (telemetry client); nothing connects here.
package client;

public class TelemetryClient extends GmsClient {
}
