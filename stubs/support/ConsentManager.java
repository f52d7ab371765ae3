// Stand-in for the consent SDK's ConsentInformation: consent is never required here.
package support;

import android.content.SharedPreferences;

import work.TaskRunner;

public class ConsentManager {
    public final Object lock = new Object();
    public boolean requesting;
    public boolean initialized;
    public final TaskRunner taskRunner = new TaskRunner();
    public final Store store = new Store();

    /** Where the SDK keeps its consent state; nothing is kept here. */
    public static class Store {
        public SharedPreferences prefs;
    }

    /** 1 is NOT_REQUIRED: no consent form is ever shown. */
    public int getFormStatus() {
        return 1;
    }

    public void clear() {
    }
}
