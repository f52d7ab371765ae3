// Stand-in for a WorkManager internal (WorkProgress); the app schedules no work.
package specs;

import workbase.WorkData;

public class JobProgress {
    public final String id;
    public final WorkData progress;

    public JobProgress(String id, WorkData progress) {
        this.id = id;
        this.progress = progress;
    }
}
