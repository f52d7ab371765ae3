// Stand-in for the Play services client (ConnectionCallbacks); nothing connects here.
package client;

public interface ConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int cause);
}
