// Stand-in for a WorkManager internal (WorkProgressUpdater); the app schedules no work.
package workutils;

import storage.JobDatabase;

public class ProgressUpdater {
    public static final String TAG = "WorkProgressUpdater";

    public JobDatabase database;
}
