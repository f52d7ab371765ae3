// Stand-in for the Play services client (GoogleApi client); nothing connects here.
package client;

public class ApiClient {
}
