/*
 * Answers every WebView geolocation prompt with the page's geolocationEnabled field, read at
 * prompt time, so a change to the field applies to the next request.
 */
package com.mivorio.dev316284.app305866;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

// Chrome client of Custompage133095: answers location requests with the page's setting
class Custompage133095ChromeClient extends WebChromeClient {
	private final Custompage133095 page;

	Custompage133095ChromeClient(Custompage133095 page) {
		this.page = page;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Passing false for retain means the answer is not remembered, so the same origin is asked
		// again next time.
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
