// Stand-in for the Play services client (connection handler); nothing connects here.
package remote;

public interface ConnectionHandler {
    void onConnected();

    void onConnectionSuspended(int cause);
}
