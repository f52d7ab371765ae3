// Stand-in for the Play services client (RemoteCall on an AnyClient); nothing connects here.
package remote;

import client.AnyClient;

public interface AnyClientCall {
    void call(AnyClient client, Object source);
}
