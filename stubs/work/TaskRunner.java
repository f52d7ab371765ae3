// Stand-in for the consent SDK's task runner: its executor runs each task at once.
package work;

import java.util.concurrent.Executor;

public class TaskRunner {
    public final Object executor = (Executor) Runnable::run;
}
