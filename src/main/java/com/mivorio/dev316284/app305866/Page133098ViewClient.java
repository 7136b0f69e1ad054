/*
 * Keeps the page's loading state in step with the WebView: onPageStarted sets progressOnCreate and
 * calls showProgressIndicator, and onPageFinished clears it and calls hideProgressIndicator, so
 * the flag is true only while a load is between its start and finish callbacks.
 */
package com.mivorio.dev316284.app305866;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client of {@link Custompage133098}: the progress indicator stands in for Refresh while a page loads.
 */
class Page133098ViewClient extends WebViewClient {

    private final Custompage133098 page;

    Page133098ViewClient(final Custompage133098 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        // A load that starts before the menu exists is shown once onCreateOptionsMenu runs.
        page.progressOnCreate = true;
        page.showProgressIndicator();
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        // The flag is cleared before hiding, so a menu created after the load has finished comes
        // up without the progress indicator.
        page.progressOnCreate = false;
        page.hideProgressIndicator();
    }
}
