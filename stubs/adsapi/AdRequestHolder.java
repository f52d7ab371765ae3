// Stand-in for the ads SDK (AdRequest); no ad ever loads.
package adsapi;

public class AdRequestHolder {
    public Object request;
}
