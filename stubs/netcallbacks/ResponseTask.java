// Stand-in for the measurement SDK (network response task); nothing is measured or sent.
package netcallbacks;

import java.io.IOException;
import java.util.Map;

import app.work.BackgroundTask;

public class ResponseTask implements Runnable {
    public ResponseTask(BackgroundTask request, int code, IOException error, byte[] body, Map headers) {
    }

    @Override
    public void run() {
    }
}
