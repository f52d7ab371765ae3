// Hands out WorkManager's ConstraintProxy receiver classes, whose outer class is package-private.
package androidx.work.impl.background.systemalarm;

public final class ConstraintProxyAccess {
    public static final Class BatteryNotLowProxy = ConstraintProxy.BatteryNotLowProxy.class;
    public static final Class BatteryChargingProxy = ConstraintProxy.BatteryChargingProxy.class;
    public static final Class StorageNotLowProxy = ConstraintProxy.StorageNotLowProxy.class;
    public static final Class NetworkStateProxy = ConstraintProxy.NetworkStateProxy.class;

    private ConstraintProxyAccess() {
    }
}
