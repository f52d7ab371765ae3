// Stand-in for the Play services client (RemoteCall); nothing connects here.
package remote;

import client.ApiClient;

public interface RemoteCall {
    void call(ApiClient client, Object source);
}
