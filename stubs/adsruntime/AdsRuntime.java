// Stand-in for the ads SDK runtime and its error reporter; reports nothing.
package adsruntime;

public class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    public final AdsRuntime errorReporter = this;

    public void report(String label, Throwable error) {
    }
}
