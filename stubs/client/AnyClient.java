// Stand-in for the Play services client (AnyClient); nothing connects here.
package client;

public class AnyClient {
}
