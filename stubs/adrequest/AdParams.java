// Stand-in for the ads SDK's AdRequest.
package adrequest;

public class AdParams {

    public AdParams(AdParamsBuilder builder) {
    }
}
