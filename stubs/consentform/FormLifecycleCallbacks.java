// Stand-in for the consent SDK's form lifecycle callbacks: they do nothing.
package consentform;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class FormLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public FormLifecycleCallbacks(ConsentDialogForm form, Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
