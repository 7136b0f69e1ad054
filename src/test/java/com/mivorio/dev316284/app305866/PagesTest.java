/*
 * Robolectric tests run once per parameter, for one page of each family, covering launch, the
 * navigation extra, restored history, refresh, progress, back, About, downloads, geolocation,
 * WebView pause and resume, and session counting. Every controller made through build is recorded
 * in opened, so closePages can stop the pages a test left running. open builds an explicit intent
 * and runs setup; settle idles the main looper so the action bar menu exists before items are
 * clicked or looked up.
 */
package com.mivorio.dev316284.app305866;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the pages do, run on one page of each of the two families.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PagesTest {

	/**
	 * Serves both as the application id and as the Java package that activity class names are
	 * built from.
	 */
	private static final String PACKAGE = "com.mivorio.dev316284.app305866";

	/**
	 * name "{0}" labels each run with the page's class name.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> pages() {
		return Arrays.asList(new Object[] { "Custompage133094" }, new Object[] { "Custompage133098" });
	}

	private final String page;
	/**
	 * SessionTracker's running flag and PageLifecycleHelper's count are static and survive between
	 * tests, so every controller is kept here for teardown.
	 */
	private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

	public PagesTest(String page) {
		this.page = page;
	}

	// Pages left open would keep the session running into the next test
	@After
	public void closePages() {
		for (ActivityController<? extends Activity> controller : opened) {
			// Pages that a test has already destroyed are skipped rather than driven through pause
			// again.
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
	}

	/**
	 * A null navigationPage leaves the NAVIGATION_PAGE extra out; setup runs create, start,
	 * postCreate, resume and visible in order.
	 */
	private ActivityController<? extends Activity> open(String navigationPage) throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(PACKAGE, PACKAGE + "." + page);
		if (navigationPage != null) {
			intent.putExtra(PACKAGE + ".NAVIGATION_PAGE", navigationPage);
		}
		return settle(build(intent).setup());
	}

	private ActivityController<? extends Activity> build(Intent intent) throws Exception {
		// The activity class is resolved by name, because the test parameter is only a String.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
		opened.add(controller);
		return controller;
	}

	// Lets the window build the action bar's menu
	private static <T> T settle(T value) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Returns its argument, so it can wrap an expression such as
		// settle(build(intent).setup()).
		return value;
	}

	private static ShadowWebView webView(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webView1));
	}

	private String home() {
		return "file:///android_asset/" + page + "/index.html";
	}

	@Test
	public void opensFromTheLauncherAtItsHomePage() throws Exception {
		// The page is found the way a launcher finds it; if the page has no launcher entry, intent
		// stays null and build fails with a NullPointerException.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);
		Intent intent = null;
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
			if (info.activityInfo.name.equals(PACKAGE + "." + page)) {
				intent = new Intent(launcher).setClassName(PACKAGE, info.activityInfo.name);
			}
		}
		SherlockActivity activity = (SherlockActivity) settle(build(intent).setup()).get();

		// The title is "Page " plus the digits, e.g. Custompage133098 gives "Page 133098".
		assertEquals("Page " + page.substring("Custompage".length()), activity.getTitle().toString());
		ActionBar actionBar = activity.getSupportActionBar();
		// Masking keeps just the home-as-up bit; 0 means the up arrow is off.
		assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
		View barContainer = activity.findViewById(activity.getResources().getIdentifier("action_bar_container", "id", "android"));
		// The framework's action bar container is found by its android id, and its private
		// mBackground field is read by reflection.
		ColorDrawable background = ReflectionHelpers.getField(barContainer, "mBackground");
		assertEquals(activity.getResources().getColor(R.color.action_bar), background.getColor());
		assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());
		assertEquals(home(), webView(activity).getLastLoadedUrl());
		// Opening and closing the asset fails with an IOException if the home file is not
		// packaged.
		activity.getAssets().open(page + "/index.html").close();
	}

	@Test
	public void opensAtTheGivenFileOrHomeWhenTheExtraIsEmpty() throws Exception {
		// "/other.html" is appended to the page's asset folder, while an empty extra falls back to
		// home().
		assertEquals("file:///android_asset/" + page + "/other.html", webView(open("/other.html").get()).getLastLoadedUrl());
		assertEquals(home(), webView(open("").get()).getLastLoadedUrl());
	}

	@Test
	public void recreatedPageRestoresItsHistory() throws Exception {
		ActivityController<? extends Activity> controller = open(null);
		// The entry is pushed onto the shadow's history, so the URL after recreate shows whether
		// the saved WebView state was restored.
		webView(controller.get()).pushEntryToHistory("file:///android_asset/" + page + "/other.html");
		Bundle saved = new Bundle();
		controller.saveInstanceState(saved);
		// The window's own state is saved beside the WebView's
		assertTrue(saved.containsKey("android:viewHierarchyState"));

		// recreate destroys the activity and builds a new one from saved state; settle then lets
		// its menu build.
		Activity recreated = settle(controller.recreate()).get();

		assertEquals("file:///android_asset/" + page + "/other.html", ((WebView) recreated.findViewById(R.id.webView1)).getUrl());
	}

	@Test
	public void refreshReloadsTheWebView() throws Exception {
		Activity activity = open(null).get();

		// clickMenuItem returns true only when the activity reports the item as handled.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));

		assertEquals(1, webView(activity).getReloadInvocations());
	}

	@Test
	public void progressStandsInForRefreshWhileAPageLoads() throws Exception {
		// Driven step by step instead of through setup, so a load can start after create but
		// before the options menu exists.
		ActivityController<? extends Activity> controller = build(new Intent().setClassName(PACKAGE, PACKAGE + "." + page));
		Activity activity = controller.create().get();
		WebView webView = activity.findViewById(R.id.webView1);
		// A load that starts before the menu exists
		webView.getWebViewClient().onPageStarted(webView, home(), null);
		settle(controller.start().postCreate(null).resume().visible());
		// While loading, the refresh item's view is a ProgressBar, so findViewById for the item's
		// id returns it.
		assertTrue(activity.findViewById(R.id.refresh) instanceof ProgressBar);

		webView.getWebViewClient().onPageFinished(webView, home());
		// settle lets the menu be rebuilt before the refresh item is looked up again.
		assertFalse(settle(activity.findViewById(R.id.refresh)) instanceof ProgressBar);

		webView.getWebViewClient().onPageStarted(webView, home(), null);
		// With the menu already present, a new load brings the ProgressBar straight back.
		assertTrue(settle(activity.findViewById(R.id.refresh)) instanceof ProgressBar);
	}

	@Test
	public void backStepsThroughHistoryThenClosesThePage() throws Exception {
		Activity activity = open(null).get();
		webView(activity).pushEntryToHistory(home());
		// History is home, then other.html: the first back steps to home, and the second finds no
		// earlier entry.
		webView(activity).pushEntryToHistory("file:///android_asset/" + page + "/other.html");

		pressBack(activity);
		assertEquals(1, webView(activity).getGoBackInvocations());
		assertFalse(activity.isFinishing());

		pressBack(activity);
		// Still 1: the second back finishes the page without calling goBack.
		assertEquals(1, webView(activity).getGoBackInvocations());
		assertTrue(activity.isFinishing());
	}

	private static void pressBack(Activity activity) {
		// Both key events are sent, because the back action fires on the key's up event after its
		// down.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aboutOpensTheAboutDialog() throws Exception {
		Activity activity = open(null).get();

		assertTrue(shadowOf(activity).clickMenuItem(R.id.about));

		// The shadow returns the most recently created AlertDialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.about_text), shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(android.R.string.ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void downloadsGoToTheAppThatViewsThem() throws Exception {
		Activity activity = open(null).get();

		// Only the URL matters to the listener; the user agent, disposition, MIME type and length
		// here are arbitrary.
		webView(activity).getDownloadListener().onDownloadStart("https://example.org/a.pdf", "agent", "", "application/pdf", 10);

		Intent viewing = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewing.getAction());
		assertEquals("https://example.org/a.pdf", viewing.getDataString());
	}

	@Test
	public void locationRequestsAreAnsweredWithThePageSetting() throws Exception {
		Activity activity = open(null).get();
		// A one-element array lets the lambda store the answer; it stays null if the callback is
		// never invoked.
		Boolean[] allowed = new Boolean[1];

		webView(activity).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.org",
				(origin, allow, retain) -> allowed[0] = allow);

		// Expects geolocationEnabled to be false on both tested pages.
		assertEquals(Boolean.FALSE, allowed[0]);
	}

	@Test
	public void pauseAndResumeReachTheWebView() throws Exception {
		ActivityController<? extends Activity> controller = open(null);
		ShadowWebView webView = webView(controller.get());
		// The resume inside setup has already reached the WebView, and nothing has paused it yet.
		assertTrue(webView.wasOnResumeCalled());
		assertFalse(webView.wasOnPauseCalled());

		controller.pause();

		assertTrue(webView.wasOnPauseCalled());
	}

	@Test
	public void aSessionLastsUntilTheLastPageStops() throws Exception {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		ActivityController<? extends Activity> first = open(null);
		// The first page starts a session, so the count goes from 0 to 1.
		assertEquals(1, preferences.getInt("sessionCount", 0));
		ActivityController<? extends Activity> second = open(null);
		// A second page while the first is running starts no new session.
		assertEquals(1, preferences.getInt("sessionCount", 0));

		first.pause().stop();
		// One page is still started, so the count of started pages is 1 and the session keeps
		// running.
		assertEquals(1, preferences.getInt("sessionCount", 0));
		second.pause().stop();
		// Stopping the second page brings the started count to 0 and ends the session, so this new
		// page counts session 2.
		open(null);

		assertEquals(2, preferences.getInt("sessionCount", 0));
	}
}
