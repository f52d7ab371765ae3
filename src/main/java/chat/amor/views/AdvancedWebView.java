/*
 * A WebView that turns on JavaScript and DOM storage when built, and forwards the page-finished
 * and load-error callbacks of its own WebViewClient to one optional Listener. Both constructors
 * run the same setup.
 */
package chat.amor.views;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * WebView with JavaScript on and a page listener told when a page finishes or fails.
 */
public class AdvancedWebView extends WebView {

    /** Told when a page has loaded or failed. */
    public interface Listener {
        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);
    }

    public WeakReference<Activity> activityRef;
    /**
     * Read at each callback, so it can be set or swapped after construction; while it is null,
     * callbacks are dropped.
     */
    public Listener listener;
    public int requestCode;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // A later setWebViewClient call replaces this client, and the listener then gets nothing.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) listener.onPageFinished(url);
            }

            // The deprecated integer-code form, so errors arrive as an error code and description
            // string that match the Listener signature.
            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (listener != null) listener.onPageError(errorCode, description, failingUrl);
            }
        });
    }

    /** Whether an https page may load http content. */
    public void setMixedContentAllowed(boolean allowed) {
        // Mixed content mode exists only from API 21; below that the call does nothing and the
        // platform default stays.
        if (Build.VERSION.SDK_INT >= 21) {
            getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }
}
