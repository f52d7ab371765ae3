// Stand-in for appcompat's MenuBuilder.Callback under its shrunk name (dead code).
package k;

import android.view.MenuItem;

public interface m_2 {
    boolean m(android.view.Menu menu, MenuItem item);

    void r(android.view.Menu menu);
}
