// Stand-in for a WorkManager internal (PackageManagerHelper); the app schedules no work.
package workutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ComponentToggler {
    private ComponentToggler() {
    }

    public static void setEnabled(Context context, Class klass, boolean enabled) {
        // Unlike WorkManager's helper, exceptions here are neither caught nor logged.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, klass),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
