// Stands in for the ads SDK's FullScreenContentCallback: no ad is ever shown, so nothing calls these.
package f;

public class b_2 {
    /** The ad was dismissed. */
    public void l() {
    }

    /** The ad failed to show. */
    public void m() {
    }

    /** The ad was shown. */
    public void n() {
    }
}
