// Stand-in for the Play services client (ConnectionResult); nothing connects here.
package status;

public class ConnectResult {
    public int errorCode;
}
