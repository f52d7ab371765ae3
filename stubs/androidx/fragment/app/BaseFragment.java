// Base of the app's fragments on the real androidx.fragment.app.Fragment: keeps the inflater last given to
// onCreateView and a "called" flag the fragments set.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;

public class BaseFragment extends Fragment {

    /** The "called" flag; kept for the code that writes it. */
    public boolean called;

    /** The inflater last given to onCreateView (each view is created with the one made here). */
    public LayoutInflater viewInflater;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        viewInflater = super.onGetLayoutInflater(savedInstanceState);
        return viewInflater;
    }

}
