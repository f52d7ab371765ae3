// Stand-in for the ads SDK's LoadAdError.
package adload;

public class AdLoadError {
}
