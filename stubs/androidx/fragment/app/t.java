// Stands in for the minified member names of androidx.fragment.app.Fragment; hands on to the real Fragment.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class t extends Fragment {

    /** The arguments, copied from getArguments() before y(Bundle) runs. */
    public Bundle x;

    /** The "called" flag the minified lifecycle methods set; kept for the code that writes it. */
    public boolean U;

    /** The inflater last given to onCreateView. */
    public LayoutInflater c0_3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x = getArguments();
        y(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        c0_3 = inflater;
        return z(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        I(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        B();
    }

    /** onCreate. */
    public void y(Bundle savedInstanceState) {
        U = true;
    }

    /** onCreateView. */
    public View z(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onViewCreated. */
    public void I(View view, Bundle savedInstanceState) {
    }

    /** onDestroyView. */
    public void B() {
        U = true;
    }

    /** getActivity. */
    public final FragmentActivity l() {
        return getActivity();
    }

    /** getResources. */
    public final Resources r() {
        return getResources();
    }

    /** requireContext. */
    public final Context P() {
        return requireContext();
    }

    /** getLayoutInflater. */
    public final LayoutInflater M() {
        return getLayoutInflater();
    }

}
