package com.obralix.translate.ui.website;

import android.webkit.WebView;

import java.util.List;

/**
 * Callback for receiving elements detected in a WebView.
 */
public interface ElementListener {

    /**
     * Receives the scanned WebView together with the elements found in it.
     */
    void onElementsDetected(WebView webView, List<ElementObject> elements);
}
