// Stand-in for the analytics SDK (component); nothing is logged or sent.
package analytics;

public class AnalyticsComponent {
    public Object core;
}
