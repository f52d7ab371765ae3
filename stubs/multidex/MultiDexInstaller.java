// Stands in for androidx.multidex.MultiDex internals: the VM loads every dex itself, so nothing is installed.
package multidex;

import android.content.Context;

import java.io.File;
import java.util.HashSet;

public final class MultiDexInstaller {
    public static final HashSet installedApks = new HashSet();
    /**
     * Fixed true here; MultiDex works this out from java.vm.version.
     */
    public static final boolean vmMultidexCapable = true;

    private MultiDexInstaller() {
    }

    public static void install(Context context, File sourceApk, File dataDir) {
    }
}
