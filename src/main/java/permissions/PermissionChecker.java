package permissions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Device permission and battery-optimisation checks.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    /** True when the app may run unrestricted in the background (always so before Android 6). */
    public static boolean isBatteryOptimizationIgnored(Context context) {
        // isIgnoringBatteryOptimizations exists only from API 23; below that there is no such
        // restriction.
        if (Build.VERSION.SDK_INT < 23) return true;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing power service counts as optimised, so the result is false.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /** Opens the system prompt that exempts this app from battery optimisation. */
    @SuppressLint("BatteryLife")
    public static void requestIgnoreBatteryOptimization(Context context) {
        if (Build.VERSION.SDK_INT < 23) return;
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // RuntimeException also covers ActivityNotFoundException and SecurityException.
        try {
            context.startActivity(intent);
        } catch (RuntimeException ignored) {
            // no settings screen for it on this device
        }
    }

    /** True when notifications may be posted (no runtime permission before Android 13). */
    public static boolean hasNotificationPermission(Context context) {
        if (Build.VERSION.SDK_INT < 33) return true;
        return ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    /** 0 (PERMISSION_GRANTED) when INTERNET is granted. */
    public static int internetPermission(Context context) {
        // INTERNET is a normal permission granted at install, so this returns 0 whenever the
        // manifest declares it.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET);
    }

    /** 0 (PERMISSION_GRANTED) when ACCESS_NETWORK_STATE is granted. */
    public static int networkStatePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
    }
}
