// Stand-in for the Play services client (GmsClient): getService() is its service; nothing connects here.
package client;

public class GmsClient extends AnyClient {

    public Object getService() {
        return null;
    }
}
