// Stand-in for the Play services client (failure listener); nothing connects here.
package client;

import status.ConnectResult;

public interface FailureListener {
    void onFailure(ConnectResult result);
}
