// Stand-in for a shrunk ads-SDK banner view wrapper (dead code).
package adload;

public class BannerViewWrapper {
}
