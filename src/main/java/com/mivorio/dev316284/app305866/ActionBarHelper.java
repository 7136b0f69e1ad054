/*
 * Static helpers the pages call for their action bar. getActionBarStyle reads the style resource
 * that the activity's theme names, and applyStyle or updateStyle turn that style into the bar's
 * background. handleOptionsItem answers the shared menu's About item and reports whether it
 * consumed the item.
 */
package com.mivorio.dev316284.app305866;

import android.app.Activity;
import android.content.res.TypedArray;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar style, display options and the shared options menu of the pages.
 */
final class ActionBarHelper {

	private ActionBarHelper() {
	}

	// The style resource that the activity's theme names for its action bar
	static int getActionBarStyle(Activity activity) {
		TypedArray attributes = activity.getTheme().obtainStyledAttributes(new int[] { R.attr.actionBarStyle });
		// Gives 0 when the theme sets no such attribute.
		int style = attributes.getResourceId(0, 0);
		// Each TypedArray is recycled as soon as it has been read, as the framework requires.
		attributes.recycle();
		return style;
	}

	static void setDisplayOption(ActionBar actionBar, boolean homeAsUp) {
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
	}

	// Sets the background that the style names on the bar
	static void applyStyle(ActionBar actionBar, int style) {
		TypedArray attributes = actionBar.getThemedContext().obtainStyledAttributes(style, new int[] { R.attr.background });
		actionBar.setBackgroundDrawable(attributes.getDrawable(0));
		attributes.recycle();
	}

	static void updateStyle(ActionBar actionBar, int style) {
		// A null bar, as on an activity without one, is skipped and nothing changes.
		if (actionBar != null) {
			applyStyle(actionBar, style);
		}
	}

	// The About item of the shared menu opens dialog 0
	static boolean handleOptionsItem(Activity activity, MenuItem item) {
		if (item.getItemId() == R.id.about) {
			activity.showDialog(0);
			return true;
		}
		return false;
	}
}
