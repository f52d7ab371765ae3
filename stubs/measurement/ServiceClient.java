// Stand-in for the measurement SDK (service client); nothing is measured or sent.
package measurement;

public class ServiceClient {
    public RemoteMeasurementService service;
    public Object runtime;

    public void resetIdleTimer() {
    }

    public void checkOnWorker() {
    }

    public void checkReady() {
    }

    public AppInfo buildAppInfo(boolean withBundle) {
        return new AppInfo();
    }

    public void runWithService(Runnable task) {
    }
}
