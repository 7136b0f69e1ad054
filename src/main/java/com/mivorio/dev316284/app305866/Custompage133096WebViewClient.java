/*
 * Mirrors WebView loading into the page: onPageStarted sets showProgressOnCreate and calls
 * showProgress, and onPageFinished clears the flag and calls hideProgress, so the flag is true
 * only between the two callbacks.
 */
package com.mivorio.dev316284.app305866;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Web view client of Custompage133096: shows the progress view while a page loads
class Custompage133096WebViewClient extends WebViewClient {
	private final Custompage133096 page;

	Custompage133096WebViewClient(Custompage133096 page) {
		this.page = page;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The flag shows the progress once the menu exists, if it does not yet
		page.showProgressOnCreate = true;
		page.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Cleared before hiding, so a menu built after the load has ended shows no progress.
		page.showProgressOnCreate = false;
		page.hideProgress();
	}
}
