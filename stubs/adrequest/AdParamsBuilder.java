// Stand-in for the ads SDK's AdRequest.Builder.
package adrequest;

public class AdParamsBuilder {
}
