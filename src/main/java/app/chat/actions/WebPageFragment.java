/*
 * Shows a web page in a fragment with pull-to-refresh and a close button. onCreate reads the app
 * settings and builds the page URL from them once. onViewCreated sets up the close button, the
 * refresh listener and the web view, starts loading with the spinner on, and applies the theme
 * colors.
 */
package app.chat.actions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import chat.amor.R;
import chat.amor.views.AdvancedWebView;

import com.google.android.material.button.MaterialButton;

import androidx.core.content.ContextCompat;
import prefs.AppSettings;
import app.ui.CloseClickListener;
import search.SearchQueryListener;
import app.libs.ActionRunnerCallback;
import util.AppUiUtils;

import java.lang.ref.WeakReference;

public class WebPageFragment
extends BaseFragment {

	/**
	 * Both listeners are created once in the constructor: code 13 for refresh, attached to the
	 * swipe layout, and code 18 for the web view's listener.
	 */
	public final ActionRunnerCallback refreshListener;
	public final SearchQueryListener webViewListener;

	public String url;
	public AdvancedWebView webView;
	public FragmentActivity activity;
	public LinearLayout rootLayout;
	public AppSettings userSession;
	public SwipeRefreshLayout swipeLayout;
	public MaterialButton closeButton;

	public WebPageFragment() {
		super();
		refreshListener = new ActionRunnerCallback(13,this);
		webViewListener = new SearchQueryListener(18,this);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		rootLayout = view.findViewById(R.id.main);
		closeButton = view.findViewById(R.id.toolbar_close);
		closeButton.setOnClickListener(new CloseClickListener(7,this));
		swipeLayout = view.findViewById(R.id.swipe);
		swipeLayout.setOnRefreshListener(refreshListener);
		webView = view.findViewById(R.id.webview);
		// The web view holds the activity only through a weak reference, and the reference is null
		// when there is no activity.
		if (activity!=null) {
			webView.activityRef = new WeakReference<>(activity);
		}
		else {
			webView.activityRef = null;
		}
		webView.listener = webViewListener;
		webView.requestCode = 51426;
		// Mixed content is turned off before loadUrl, so the setting already applies to the first
		// page.
		webView.setMixedContentAllowed(false);
		webView.loadUrl(url);
		// Shows the refresh spinner for the first load, even though no swipe started it.
		swipeLayout.setRefreshing(true);
		AppUiUtils.styleLayout(activity, rootLayout,userSession.isDarkTheme());
		AppUiUtils.styleButton(activity, closeButton,userSession.isDarkTheme());
		// The spinner cycles through colorMain, colorMainDark and colorMain.
		swipeLayout.setColorSchemeColors(ContextCompat.getColor(activity,R.color.colorMain),ContextCompat.getColor(activity,R.color.colorMainDark),ContextCompat.getColor(activity,R.color.colorMain));
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_web,container,false);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		userSession = new AppSettings(activity);
		// The URL is built only here, so settings changed later take effect only when the fragment
		// is created again; onViewCreated loads it.
		url = app.playback.HttpHelper.resolve("https://profiles.example/web/index.php?lang="+userSession.getLanguage()+"&auth="+userSession.isLoggedIn()+"&user="+userSession.getNick()+"&pass="+userSession.getPassword());
	}

}
