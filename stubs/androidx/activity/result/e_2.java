// Stand-in for androidx.activity.result.ActivityResultLauncher under its shrunk name: a(input) launches.
package androidx.activity.result;

public class e_2 {

    public final ActivityResultLauncher launcher;

    public e_2(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public void a(Object input) {
        launcher.launch(input);
    }
}
