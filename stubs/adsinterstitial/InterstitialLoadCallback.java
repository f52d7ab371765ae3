// Stand-in for the ads SDK (InterstitialAdLoadCallback); no ad ever loads.
package adsinterstitial;

public class InterstitialLoadCallback {
}
