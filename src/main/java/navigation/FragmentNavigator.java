package navigation;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Fragment navigator of a screen: shows one fragment at a time in a container and remembers its tag.
 */
public final class FragmentNavigator {

    public final FragmentManager manager;
    public final ViewGroup container;
    /** Tag of the fragment shown last. */
    public Object currentTag;

    public FragmentNavigator(FragmentActivity activity, ViewGroup container) {
        this.manager = activity.getSupportFragmentManager();
        this.container = container;
    }

    /** Shows the fragment in the container, in place of the one shown before. */
    public void open(Fragment fragment, String tag) {
        // Allowing state loss lets this run after onSaveInstanceState without throwing, but the
        // change may be lost on restore.
        manager.beginTransaction().replace(container.getId(), fragment, tag).commitAllowingStateLoss();
        currentTag = tag;
    }

    /** Closes the fragment shown last. */
    public void back() {
        List<Fragment> fragments = manager.getFragments();
        if (!fragments.isEmpty()) {
            // The last entry of getFragments() is taken as the one shown; an empty list leaves
            // nothing to remove.
            manager.beginTransaction().remove(fragments.get(fragments.size() - 1)).commitAllowingStateLoss();
        }
        // Cleared even when nothing was removed.
        currentTag = null;
    }
}
