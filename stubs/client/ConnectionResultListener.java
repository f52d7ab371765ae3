// Stand-in for the Play services client (OnConnectionFailedListener); nothing connects here.
package client;

import status.ConnectResult;

public interface ConnectionResultListener {
    void onConnectionResult(ConnectResult result);
}
