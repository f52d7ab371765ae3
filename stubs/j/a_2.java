// Stand-in for appcompat's ActionMode.Callback under its shrunk name (dead code).
package j;

import android.view.MenuItem;

public interface a_2 {
    boolean a(b_2 mode, MenuItem item);

    boolean b(b_2 mode, android.view.Menu menu);

    void c(b_2 mode);

    boolean e(b_2 mode, android.view.Menu menu);
}
