// Stand-in for the Play services client (AppSet client); nothing connects here.
package appset;

import client.ApiClient;

public class AppSetClient extends ApiClient {
    public Object getService() {
        return new AppSetServiceProxy();
    }
}
