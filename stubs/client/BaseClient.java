// Stand-in for the Play services client (BaseGmsClient); nothing connects here.
package client;

import java.util.Collections;
import java.util.Set;

public class BaseClient {
    public FailureListener failureListener;

    public void getRemoteService(Object accountAccessor, Set scopes) {
    }

    public Set getScopes() {
        return Collections.emptySet();
    }
}
