/*
 * Builds a new, unshown AlertDialog each call, with the app name as title, the about text as
 * message and a single OK button.
 */
package com.mivorio.dev316284.app305866;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds the About dialog of the shared options menu.
 */
final class DialogFactory {

	private DialogFactory() {
	}

	static Dialog createDialog(Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.about_text)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
