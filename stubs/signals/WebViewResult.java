// Stand-in for the ads SDK WebView init result.
package signals;

public class WebViewResult {
}
