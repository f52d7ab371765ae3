package events;

/**
 * The floating/battery setting changed. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class BatteryEvent {

    /**
     * The new value of the setting, true when switched on.
     */
    public final boolean enabled;

    public BatteryEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
