// Stand-in for appcompat's MenuBuilder.Callback under its shrunk name (dead code).
package k;

import android.view.MenuItem;

public interface m_2 {
    boolean m(o_2 menu, MenuItem item);

    void r(o_2 menu);
}
