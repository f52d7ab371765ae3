// Stand-in for core's fallback window-insets controller (dead code).
package compat;

public class InsetsControllerFallback {

    public InsetsControllerFallback(int kind) {
    }
}
