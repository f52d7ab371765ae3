// Stand-in for an SDK marker interface.
package sdk;

public interface SdkMarker {
}
