/*
 * Hands each WebView download to whatever app views its URL, through an ACTION_VIEW intent started
 * from the owning page; the user agent, content disposition, MIME type and length are ignored.
 */
package com.mivorio.dev316284.app305866;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Download listener of {@link Custompage133100}: a download goes to the app that views its URL.
 */
class Page133100DownloadListener implements DownloadListener {

    private final Custompage133100 page;

    Page133100DownloadListener(final Custompage133100 page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
            final String mimetype, final long contentLength) {
        // The intent carries only the parsed URL as data, with no MIME type, so the target app is
        // resolved from the URL alone.
        page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
