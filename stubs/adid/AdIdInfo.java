// Stands in for play-services-ads-identifier's AdvertisingIdClient.Info: no advertising id here.
package adid;

public class AdIdInfo {
    public final String id;
    public final boolean limitTracking;

    public AdIdInfo(String id, boolean limitTracking) {
        this.id = id;
        this.limitTracking = limitTracking;
    }
}
