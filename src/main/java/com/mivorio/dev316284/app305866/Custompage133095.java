package com.mivorio.dev316284.app305866;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

/**
 * Activity that shows one WebView page together with the shared action bar, options menu and page
 * lifecycle hooks.
 */
public class Custompage133095 extends SherlockActivity {
	/**
	 * -1 means no style has been chosen yet. onCreate asks ActionBarHelper only in that case, so a
	 * value set before onCreate is kept.
	 */
	int actionBarStyle = -1;
	private int defaultActionBarStyle = -1;
	private MenuItem refreshItem;
	WebView webView;
	boolean webCacheEnabled = true;
	boolean showProgressOnCreate = false;
	boolean geolocationEnabled = false;
	// Controls the built-in zoom settings
	private boolean zoomEnabled = true;

	/**
	 * The page shown is picked in this order: the navigation extra, then the saved WebView state,
	 * then the home page string resource.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage133095);
		// Set the action bar style
		if (actionBarStyle == -1) {
			actionBarStyle = ActionBarHelper.getActionBarStyle(this);
		}
		// Configure the action bar
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setDisplayOption(actionBar, false);
			ActionBarHelper.applyStyle(actionBar, actionBarStyle);
		}
		// Instantiate sync manager
		CookieSyncManager.createInstance(this);
		// Find the web view
		webView = (WebView) findViewById(R.id.webView1);
		// Add chrome client
		webView.setWebChromeClient(new Custompage133095ChromeClient(this));
		// Enable geolocation if configured
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		// Add a custom web view client
		webView.setWebViewClient(new Custompage133095WebViewClient(this));
		// Enable JavaScript
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		// Database storage
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath(
				"/data/data/" + this.getPackageName() + "/databases/");
		// Enabling DOM storage
		webView.getSettings().setDomStorageEnabled(true);
		// Plugins
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			// setPluginState exists only from API level 8, so it stays behind the version check.
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}// Only for Froyo and later
		// Control the built-in zooming behavior
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// These settings and the built-in controls above all follow zoomEnabled. Turning zoom off
		// therefore also drops overview mode and the wide viewport.
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// Add the download listener
		webView.setDownloadListener(new Custompage133095DownloadListener(this));
		// getStringExtra returns null when the extra is absent. Both null and empty fall through
		// to the later branches.
		String navigationPageExtra = "";
		Intent intent = getIntent();
		if (intent != null) {
			// Page requested by navigation
			navigationPageExtra = intent.getStringExtra("com.mivorio.dev316284.app305866.NAVIGATION_PAGE");
		}
		if (navigationPageExtra != null && !navigationPageExtra.equals("")) {
			String url = "file:///android_asset/Custompage133095" + navigationPageExtra;
			webView.loadUrl(url);
		}
		else if (savedInstanceState != null) {
			// This is reached only without a navigation extra. A recreated activity that was
			// started with the extra reloads that page and loses its back history.
			webView.restoreState(savedInstanceState);
		}
		else {
			// Initial (home) page
			webView.loadUrl(getString(R.string.Custompage133095_webview_content));
		}
		PageLifecycleHelper.setupContent(this, (LinearLayout) findViewById(R.id.contentLayout), ContentLayoutMode.NONE);
		SessionTracker.start(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
		case 0: dialog = DialogFactory.createDialog(this); break;
		default: dialog = super.onCreateDialog(id); break;
		}
		return dialog;
}
	
	@Override
	protected void onStart() {
		super.onStart();
		PageLifecycleHelper.onStart();
		ActionBarHelper.updateStyle(getSupportActionBar(), actionBarStyle);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		PageLifecycleHelper.onStop();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Add the ActionBar menu
		MenuInflater inflater = getSupportMenuInflater();
		// Both menus go into the same menu, and the refresh item is looked up only after both are
		// inflated.
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		// Get a reference for the refresh item unconditionally
		refreshItem = menu.findItem(R.id.refresh);
		// Show progress if requested
		if (showProgressOnCreate) {
			showProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}

	// Shows an indeterminate progress view in place of the refresh item
	protected final void showProgress() {
		// This does nothing when the refresh item is absent or the menu has not been built yet.
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	// Restores the refresh item
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}
	
	// Options menu handling
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns false only when neither ActionBarHelper nor the superclass handled the item.
		boolean success = true;
		// WebView refresh item
		switch (item.getItemId()) {
			case R.id.refresh:
				// Reload the current page
				if (webView != null) {
					webView.reload();
				}
				break;
			default:
				if (!ActionBarHelper.handleOptionsItem(this, item)) {
					// If the action bar handling didn't consume the item, try the system
					if (!super.onOptionsItemSelected(item)) {
						success = false;
					} 
				}
				break;
		}
		return success;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the page history. Only when there is no history does the key
		// reach the activity and onBackPressed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The CookieSyncManager.getInstance call below relies on createInstance in onCreate having
		// run first.
		invokeWebViewMethod("onResume");
		// Resume sync
		CookieSyncManager.getInstance().startSync();
		PageLifecycleHelper.onResume(this);
	}
	
	@Override
	protected void onPause() {
		// The page helper runs before the superclass pause, and the WebView is paused after it.
		PageLifecycleHelper.beforePause();
		PageLifecycleHelper.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		// Stop sync
		CookieSyncManager.getInstance().stopSync();
	}
	
	@Override
	public void onBackPressed() {
		PageLifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		PageLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}
		
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}
	
	/**
	 * The saved history is read back in onCreate only when no navigation extra is given.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Save the web view state
		webView.saveState(outState);
	}
	
	// Web view handling
	private void invokeWebViewMethod(String method) {
		// Reflection lets this run where WebView has no public no-argument method of that name,
		// and the call then does nothing. Exceptions thrown by the method itself are also
		// swallowed.
		if (webView != null) {
			// Invoke the named WebView method by reflection, ignoring failures
			try {
				WebView.class.getMethod(method).invoke(webView);
			}
			catch(NoSuchMethodException e) {
			}
			catch(IllegalAccessException e) {
			}
			catch(InvocationTargetException e) {
			}
		}
	}
}
