/*
 * Turns each WebView download into an ACTION_VIEW intent for its URL, started from the owning
 * page; the user agent, disposition, MIME type and length are not used.
 */
package com.mivorio.dev316284.app305866;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

// Download listener of Custompage133095: hands the download to the app that views its URL
class Custompage133095DownloadListener implements DownloadListener {
	private final Custompage133095 page;

	Custompage133095DownloadListener(Custompage133095 page) {
		this.page = page;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// The MIME type is not set on the intent, so the receiving app is chosen from the URL
		// alone.
		page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
