/*
 * Handles a loaded consent form for the login screen and, when the form still has to be shown,
 * presents it in a full-screen transparent dialog; it also chains a finished guide to the battery
 * guide. onLoaded first reports status 0 to the activity when the stored consent status is 3 and
 * ConsentChecks allows. Then, if the controller's form status is 2, it shows the form: it
 * registers lifecycle callbacks, stores the activity and the dialog on the form, and installs a
 * ConsentStatusUpdater as the dismiss listener. If the form cannot be shown, the updater runs at
 * once, so the activity still receives a status.
 */
package app.login.callbacks;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import chat.amor.login.LoginActivity;

import consentform.ConsentDialogForm;
import consentform.ConsentError;
import consentform.ConsentChecks;
import consentform.FormLifecycleCallbacks;
import consentform.MainThread;

import consentlisteners.ConsentFormLoadListener;

import app.ui.tutorial.GuideCallback;

import permissions.PermissionChecker;

import support.ConsentManager;

public final class ConsentFormCallback implements ConsentFormLoadListener, GuideCallback {
    public final LoginActivity activity;

    public ConsentFormCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        LoginActivity activity = this.activity;
        // The battery guide follows only while the app is not exempt from battery optimization.
        if (!PermissionChecker.isBatteryOptimizationIgnored(activity)) {
            activity.showBatteryHelp();
        }
    }

    @Override
    public final void onLoaded(ConsentDialogForm form) {
        LoginActivity activity = this.activity;
        activity.getClass();
        ConsentManager consentInfo = activity.consentController;
        boolean initialized = false;
        // The flag is read under the controller's lock; before initialization the stored status is
        // treated as 0 rather than read from prefs.
        synchronized (consentInfo.lock) {
            initialized = consentInfo.initialized;
        }
        // Only a stored value of exactly 3 combined with ConsentChecks allowing reports 0; any
        // other stored value skips this step.
        if ((initialized ? consentInfo.store.prefs.getInt("consent_status", 0) : 0) == 3 && ConsentChecks.isAllowed(activity)) {
            activity.handleConsentStatus(0);
        }
        if (activity.consentController.getFormStatus() == 2) {
            ConsentStatusUpdater consentStatusUpdater = new ConsentStatusUpdater(this);
            Handler handler = MainThread.handler;
            // This check throws before the form is touched, so the updater created above never
            // runs on this path.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // compareAndSet makes showing one-shot: a second call finds the flag already true and
            // takes the error branch below.
            if (form.showing.compareAndSet(false, true)) {
                FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(form, activity);
                form.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                form.lifecycleCallbacks.set(lifecycleCallbacks);
                form.activityHolder.activity = activity;
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(form.formView);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    // The window fills the screen with a transparent background.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                    // The dismiss listener is set before show() so that a dismissal reaches
                    // ConsentStatusUpdater.
                    form.dismissListener.set(consentStatusUpdater);
                    dialog.show();
                    form.dialog = dialog;
                    form.formView.sendEvent("UMP_messagePresented", "");
                    return;
                }
                // With no window, control falls through to updateConsent after this error object
                // is built.
                new ConsentError("Activity with null windows is passed in.", 3).build();
            } else {
                new ConsentError(form.loadingPrivacyOptions ? "Privacy options form is being loading. Please try again later." : "ConsentForm#show can only be invoked once.", 3).build();
            }
            // This is reached from both failure branches: the status is computed straight from
            // ConsentChecks instead of waiting for a dismissal.
            consentStatusUpdater.updateConsent();
        }
    }
}
