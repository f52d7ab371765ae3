// Stand-in for a WorkManager internal (WorkInfo.State); the app schedules no work.
package workbase;

public enum WorkState {
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED
}
