// Stand-in for an ads-SDK banner view wrapper (dead code).
package adload;

public class BannerViewWrapper {
}
