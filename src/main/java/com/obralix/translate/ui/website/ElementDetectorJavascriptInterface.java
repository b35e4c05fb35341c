package com.obralix.translate.ui.website;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ElementDetectorJavascriptInterface {
    private ElementListener mListener;
    private WebView mWebView;

    ElementDetectorJavascriptInterface(WebView webView, ElementListener listener) {
        mListener = listener;
        mWebView = webView;
    }

    /**
     * Called from page JavaScript on a WebView background thread, not the UI thread.
     */
    @JavascriptInterface
    public void onDetectElement(final String json) {
        Gson gson = new Gson();
        // Gson builds an ArrayList for a List type, so the assignment holds. A null or empty
        // json gives a null list.
        ArrayList<ElementObject> elements = gson.fromJson(json, new TypeToken<List<ElementObject>>() {
        }.getType());
        mListener.onElementsDetected(mWebView, elements);
    }
}
