// Stand-in for the measurement SDK (network client); nothing is measured or sent.
package measurement;

public class NetworkClient {
    public Object runtime;
}
