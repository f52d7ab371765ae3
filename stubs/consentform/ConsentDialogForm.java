// Stand-in for the consent SDK's ConsentForm: never loaded here, so only its fields exist.
package consentform;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ConsentDialogForm {
    public final AtomicBoolean showing = new AtomicBoolean();
    public Application application;
    public final AtomicReference<Object> lifecycleCallbacks = new AtomicReference<>();
    public final ActivityHolder activityHolder = new ActivityHolder();
    public FormView formView;
    public final AtomicReference<Object> dismissListener = new AtomicReference<>();
    public Dialog dialog;
    public boolean loadingPrivacyOptions;

    public static class ActivityHolder {
        public Activity activity;
    }

    public static class FormView extends android.view.View {
        public FormView(android.content.Context context) {
            super(context);
        }

        public void sendEvent(String name, String args) {
        }
    }
}
