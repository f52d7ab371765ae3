// Stand-in for the ads SDK's OnInitializationCompleteListener.
package adinit;

public class AdsInitListener {
}
