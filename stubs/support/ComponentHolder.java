// Stand-in for the consent SDK's component graph: hands out the one ConsentManager.
package support;

import android.content.Context;

public class ComponentHolder {
    private static final ComponentHolder INSTANCE = new ComponentHolder();
    private static final ConsentManager MANAGER = new ConsentManager();

    public final Provider consentProvider = () -> MANAGER;

    public interface Provider {
        Object provide();
    }

    public static ComponentHolder get(Context context) {
        return INSTANCE;
    }
}
