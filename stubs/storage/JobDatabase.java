// Stand-in for a WorkManager internal (WorkDatabase); the app schedules no work.
package storage;

import specs.JobProgress;
import specs.JobSpec;

public class JobDatabase {
    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }

    public JobDatabase specDao() {
        return this;
    }

    public JobDatabase progressDao() {
        return this;
    }

    public JobSpec findSpec(String id) {
        return null;
    }

    public void insert(JobProgress progress) {
    }
}
