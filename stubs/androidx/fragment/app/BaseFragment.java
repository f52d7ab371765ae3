// Base of the app's fragments on the real androidx.fragment.app.Fragment: keeps the inflater last given to
// onCreateView and a "called" flag the fragments set.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment {

    /** The "called" flag; kept for the code that writes it. */
    public boolean called;

    /** The inflater last given to onCreateView. */
    public LayoutInflater viewInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewInflater = inflater;
        return createView(inflater, container);
    }

    /** Creates the fragment's view with the inflater onCreateView was given. */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

}
