// Stands in for AccessibilityNodeInfoCompat.AccessibilityActionCompat's scroll actions (renamed).
package accessibility;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

public final class AccessibilityAction {
    public static final AccessibilityActionCompat PRIMARY = AccessibilityActionCompat.ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat SECONDARY = AccessibilityActionCompat.ACTION_SCROLL_BACKWARD;

    private AccessibilityAction() {
    }
}
