/*
 * Picks the launcher activity whose name matches the page property, otherwise the first launcher
 * entry, and opens it with the optional navigation extra. It runs setup, lets the looper settle,
 * then prints the page, its title, the URL the WebView loaded and each menu title. Finally it
 * draws the decor view into a PNG under target/, which gives real pixels because graphics run in
 * NATIVE mode.
 */
package com.mivorio.dev316284.app305866;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The start: opens a page under Robolectric as the launcher does and shows what is on the screen.
 * It asserts nothing and runs only when named (see README.md):
 * -Dpage=Custompage133094..Custompage133101 (the first page when none is named),
 * -Dnavigation=/other.html (optional).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPage {

	@Test
	public void start() throws Exception {
		String pagePackage = RuntimeEnvironment.getApplication().getPackageName();
		// The empty default matches no entry, so the first launcher entry stays selected.
		String page = System.getProperty("page", "");
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pagePackage);
		List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
		// Fails with an IndexOutOfBoundsException if no activity has a launcher entry.
		String activityName = entries.get(0).activityInfo.name;
		for (ResolveInfo entry : entries) {
			// A page name that is not among the launcher entries silently falls back to the first
			// entry.
			if (entry.activityInfo.name.equals(pagePackage + "." + page)) {
				activityName = entry.activityInfo.name;
			}
		}
		Intent intent = new Intent(launcher).setClassName(pagePackage, activityName);
		String navigation = System.getProperty("navigation");
		// The extra is set whenever the property is given, even as an empty string.
		if (navigation != null) {
			intent.putExtra(pagePackage + ".NAVIGATION_PAGE", navigation);
		}

		Activity activity = Robolectric.buildActivity(Class.forName(activityName).asSubclass(Activity.class), intent).setup().get();
		// Advances the main looper by 100 ms so the action bar's menu is built before it is read
		// below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		System.out.println("Page:   " + activityName.substring(pagePackage.length() + 1));
		System.out.println("Title:  " + activity.getTitle());
		System.out.println("WebView loaded: " + shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
		// The window's options panel holds the menu that the action bar shows
		Object panel = ReflectionHelpers.callInstanceMethod(activity.getWindow(), "getPanelState",
				ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false));
		// Feature id 0 is Window.FEATURE_OPTIONS_PANEL; its private menu field holds the items
		// printed below.
		Menu menu = ReflectionHelpers.getField(panel, "menu");
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("Menu item: " + menu.getItem(i).getTitle());
		}

		View window = activity.getWindow().getDecorView();
		// createBitmap throws IllegalArgumentException if the decor view has zero width or height.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// E.g. target/Custompage133094.png; FileOutputStream throws if the target directory is
		// missing.
		String file = "target/" + activityName.substring(pagePackage.length() + 1) + ".png";
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 does not affect the output.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + file);
	}
}
