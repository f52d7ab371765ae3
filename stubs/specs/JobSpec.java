// Stand-in for a WorkManager internal (WorkSpec); the app schedules no work.
package specs;

import workbase.WorkState;

public class JobSpec {
    public WorkState state;
}
