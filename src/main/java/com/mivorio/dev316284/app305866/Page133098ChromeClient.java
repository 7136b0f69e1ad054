/*
 * Answers every geolocation prompt from the WebView with the page's geolocationEnabled field, read
 * at the moment of the prompt, so changing the field affects the next request.
 */
package com.mivorio.dev316284.app305866;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Chrome client of {@link Custompage133098}: location requests are answered with the page's setting.
 */
class Page133098ChromeClient extends WebChromeClient {

    private final Custompage133098 page;

    Page133098ChromeClient(final Custompage133098 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // Passing false for retain keeps the answer from being remembered, so the same origin is
        // asked again on its next request.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
