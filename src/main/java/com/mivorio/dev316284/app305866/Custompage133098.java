/*
 * Hosts one WebView page in an action-bar activity. onCreate configures the WebView, then loads
 * the first of these that applies: an asset page named by an intent extra, the state saved in
 * onSaveInstanceState, or a URL from a string resource. Lifecycle callbacks are passed on to
 * PageLifecycleHelper, ActionBarHelper and SessionTracker, and onResume and onPause start and stop
 * both cookie syncing and the WebView's own pause state. The refresh menu item reloads the page,
 * and its slot also holds the progress spinner, which can appear only after onCreateOptionsMenu
 * has stored that item. The back key steps through WebView history before the default key handling
 * runs.
 */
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
import java.lang.reflect.Method;

public class Custompage133098 extends SherlockActivity {

	/**
	 * Stays -1 until onCreate asks ActionBarHelper for a style; if a value other than -1 is
	 * already set when onCreate runs, it is kept and not looked up again.
	 */
	int actionBarStyle = -1;

	private int defaultActionBarStyle = -1;

	boolean webCacheEnabled = true;

    boolean progressOnCreate = false;

    /**
     * Bound in onCreate. onKeyDown and onSaveInstanceState use it without a null check, so they
     * rely on onCreate having run.
     */
    WebView webView;

    /**
     * Null until onCreateOptionsMenu runs, or if no inflated item has id refresh; both indicator
     * methods do nothing while it is null, and progressOnCreate is what shows the spinner once the
     * menu exists.
     */
    private MenuItem refreshItem;

    /**
     * This one flag drives four settings in onCreate: built-in zoom controls, zoom support,
     * overview mode and wide viewport.
     */
    private boolean zoomControlsEnabled = true;

    boolean geolocationEnabled = false;

    /**
     * Calls a no-argument {@link WebView} method by name through reflection; failures are ignored.
     *
     * @param methodName name of the method to call
     */
    private void invokeWebViewMethod(final String methodName) {
        if (webView != null) {
            try {
                // On a platform whose WebView has no public method of this name, the lookup throws
                // NoSuchMethodException and the call is silently skipped; exceptions thrown inside
                // the called method are swallowed the same way.
                final Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (final NoSuchMethodException e) {
            } catch (final IllegalAccessException e) {
            } catch (final InvocationTargetException e) {
            }
        }
    }

    /**
     * Replaces the refresh item's icon with the indeterminate progress layout; a call made before
     * the menu exists is not remembered.
     */
    protected final void showProgressIndicator() {
        if (refreshItem != null) {
        	refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgressIndicator() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

	// ------------------------------------------------------------------------
	// Activity Lifecycle
	// ------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // The helper runs before super, which by default finishes the activity.
        PageLifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage133098);

		// A value of -1 means the style is not yet resolved. The resolved style is kept so onStart
		// can reapply it.
		if (actionBarStyle == -1) {
			actionBarStyle = ActionBarHelper.getActionBarStyle(this);
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setDisplayOption(actionBar, false);
			ActionBarHelper.applyStyle(actionBar, actionBarStyle);
		}

        // Must come before the getInstance calls in onResume and onPause, which throw
        // IllegalStateException if no instance has been created.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Page133098ChromeClient(this));
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Page133098ViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name, so for package a.b it is
        // /data/data/a.b/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // setPluginState and PluginState exist from API 8 on; ECLAIR_MR1 is API 7, so this check
        // keeps the call off older platforms.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomControlsEnabled);
        webView.getSettings().setSupportZoom(zoomControlsEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomControlsEnabled);
        webView.getSettings().setUseWideViewPort(zoomControlsEnabled);
        webView.setDownloadListener(new Page133098DownloadListener(this));

        // getStringExtra returns null when the extra is missing, so this can end up null as well
        // as empty.
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.mivorio.dev316284.app305866.NAVIGATION_PAGE");
        }

        if (navigationPage != null && !navigationPage.equals("")) {
            String url = "file:///android_asset/Custompage133098" + navigationPage;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Custompage133098_webview_content));
        }

		LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
		PageLifecycleHelper.setupContent(this, layout, ContentLayoutMode.NONE);

		SessionTracker.start(this);
	}

    /**
     * Only id 0 gets a dialog from DialogFactory; every other id goes to the default, which
     * returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                return DialogFactory.createDialog(this);
            default:
                return super.onCreateDialog(id);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);

        if (progressOnCreate) {
            showProgressIndicator();
        }

        return super.onCreateOptionsMenu(menu);
    }

	@Override
	protected void onDestroy() {
		PageLifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    webView.reload();
                }
                break;
            default:
                // Other items go to ActionBarHelper first, then to the superclass; false is
                // returned only when neither of them handles the item.
                if (!ActionBarHelper.handleOptionsItem(this, item) && !super.onOptionsItemSelected(item)) {
                    return false;
                }
                return true;
        }

        return true;
    }

	/**
	 * The helpers run before super.onPause, while the WebView pause and the cookie sync stop come
	 * after it, the reverse of onResume.
	 */
	@Override
	protected void onPause() {
        PageLifecycleHelper.beforePause();
        PageLifecycleHelper.onPause(this);
		super.onPause();
        invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    	super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
		PageLifecycleHelper.onResume(this);
    }

    /**
     * The WebView history goes into the same bundle that onCreate passes to restoreState when no
     * navigation extra is present.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

	@Override
	protected void onStart() {
		super.onStart();
		PageLifecycleHelper.onStart();

        // Runs on every start and reapplies the style resolved in onCreate.
        ActionBarHelper.updateStyle(getSupportActionBar(), actionBarStyle);
	}

	@Override
	protected void onStop() {
		super.onStop();
		PageLifecycleHelper.onStop();
	}
}
