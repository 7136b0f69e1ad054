/*
 * Single-value enum that PageLifecycleHelper.setupContent checks to hide the content layout.
 */
package com.mivorio.dev316284.app305866;

/**
 * What a page shows in its content layout beside the WebView.
 */
enum ContentLayoutMode {
	NONE
}
