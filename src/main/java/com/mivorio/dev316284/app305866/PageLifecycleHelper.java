/*
 * Static hooks the pages call from their lifecycle. setupContent hides the content layout in mode
 * NONE. onStart and onStop keep one count for the whole process and call SessionTracker.end when
 * it falls back to zero; the other hooks do nothing.
 */
package com.mivorio.dev316284.app305866;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lifecycle hooks shared by the pages. Started pages are counted, and the session ends when the
 * last one stops.
 */
final class PageLifecycleHelper {

	/**
	 * Static, so it is shared by every page instance; each onStart must be matched by one onStop,
	 * or the session ends too early or never.
	 */
	private static int startedPages = 0;

	private PageLifecycleHelper() {
	}

	// In mode NONE the content layout stays empty and is hidden
	static void setupContent(Activity activity, LinearLayout contentLayout, ContentLayoutMode mode) {
		if (mode == ContentLayoutMode.NONE) {
			contentLayout.setVisibility(View.GONE);
		}
	}

	static void onStart() {
		startedPages++;
	}

	static void onStop() {
		startedPages--;
		// Example: two pages started gives 2; stopping one leaves 1, and stopping the second
		// reaches 0 and ends the session.
		if (startedPages == 0) {
			SessionTracker.end();
		}
	}

	// The pages pause and resume their WebView and cookie sync themselves; nothing more is needed here.
	static void beforePause() {
	}

	static void onPause(Activity activity) {
	}

	static void onResume(Activity activity) {
	}

	static void onBackPressed(Activity activity) {
	}

	static void onDestroy(Activity activity) {
	}
}
