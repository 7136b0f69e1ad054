/*
 * Keeps a running session count in the app's default shared preferences. start bumps sessionCount
 * only when no session is running, and end clears the flag so the next start counts a new session.
 */
package com.mivorio.dev316284.app305866;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Counts the app's sessions in its default shared preferences.
 */
final class SessionTracker {

	private static final String SESSION_COUNT = "sessionCount";

	/**
	 * Static, so it outlives any one activity and lasts for the whole process.
	 */
	private static boolean running = false;

	private SessionTracker() {
	}

	// A page created while no session is running starts one
	static void start(Activity activity) {
		if (!running) {
			running = true;
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
			// apply updates the in-memory preferences at once and writes to disk in the
			// background, so a following getInt already sees the new count.
			preferences.edit().putInt(SESSION_COUNT, preferences.getInt(SESSION_COUNT, 0) + 1).apply();
		}
	}

	static void end() {
		running = false;
	}
}
