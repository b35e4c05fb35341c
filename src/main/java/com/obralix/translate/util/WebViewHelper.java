/*
 * Injects scripts into a WebView page to translate visible text in place. detectElements collects
 * each visible element that holds its own text and gives it an id if it lacks one. It then passes
 * the list as JSON to the page's _translator.onDetectElement bridge. translateElement later finds
 * an element by that id and writes translated strings back into the same child nodes, in the same
 * order. Both scripts select child nodes by the same rule, so translations line up with the
 * captured strings.
 */
package com.obralix.translate.util;

import android.webkit.WebView;

import com.obralix.translate.ui.website.ElementObject;

public class WebViewHelper {

    /**
     * The visible window is baked into the script in CSS pixels by dividing the WebView's scroll
     * offset and height by its scale. With scrollY 300, height 1000 and scale 2, an element is
     * kept if it overlaps document positions 150 to 650. An element also needs an offsetParent and
     * non-blank innerText.
     */
    public static void detectElements(WebView webView) {
        // A null view is ignored; otherwise its scroll position, height and scale are read while
        // the script is built.
        if (webView == null) return;
        // An element is taken when it has a non-blank direct text child and its parent has none.
        // Text nested inside a taken element is therefore captured through that element's child
        // innerText instead of on its own. For each taken element, the non-blank innerText of
        // element children and the nodeValue of text children are collected in order, and elements
        // with nothing collected are dropped. Missing ids become toh_element_ plus the element's
        // index in the document-order list.
        String javascript =
                "javascript: " +
                        "var all = document.getElementsByTagName(\"*\"); " +
                        "var listElements = []; " +
                        "var index = 0; " +
                        "for (var i = 0, max = all.length; i < max; i++) { " +
                        "    if (isVisibleElement(all[i]) && isContentElement(all[i]) && !isContentElement(all[i].parentElement)) { " +
                        "        var contents = []; " +
                        "        var count = 0; " +
                        "        for (var j = 0, max1 = all[i].childNodes.length; j<max1; j++) { " +
                        "            var node = all[i].childNodes[j]; " +
                        "            var content = null; " +
                        "            switch(node.nodeType){ " +
                        "                case 1: content = node.innerText; break; " +
                        "                case 3: content = node.nodeValue; break; " +
                        "            } " +
                        "            if (content && typeof content === \"string\" && content.trim()){ " +
                        "                contents[count]=content; " +
                        "                count++; " +
                        "            } " +
                        "        } " +
                        "        if (!all[i].id) all[i].id = \"toh_element_\" + i; " +
                        "        if (contents.length>0) { " +
                        "            var elementObject = new Object(); " +
                        "            elementObject.id = all[i].id; " +
                        "            elementObject.contents = contents; " +
                        "            listElements[index]=elementObject; index++; " +
                        "        } " +
                        "    } " +
                        "} " +
                        "_translator.onDetectElement(JSON.stringify(listElements)); " +
                        "function isVisibleElement(el) { " +
                        "    if (el.offsetParent === null || !el.innerText || el.innerText.trim()===\"\" || !isContentElement(el)) return false; " +
                        "    var rect = el.getBoundingClientRect(); " +
                        "    var outOfViewport = rect.bottom + window.scrollY < " + webView.getScrollY() / webView.getScale() +
                        " || rect.top + window.scrollY > " + String.valueOf((webView.getScrollY() + webView.getHeight()) / webView.getScale()) +
                        "; " +
                        "    return !outOfViewport;" +
                        "} " +
                        "function isContentElement(element) { " +
                        "    for (var i = 0; i < element.childNodes.length; ++i) { " +
                        "        if (element.childNodes[i].nodeType === 3 && element.childNodes[i].textContent.trim() !== \"\") " +
                        "            return true; " +
                        "    } " +
                        "    return false; " +
                        "}";
        // The evaluation callback is null; results arrive only through the _translator object that
        // the script calls.
        webView.evaluateJavascript(javascript, null);
    }

    /**
     * Writes elementObject's translated strings into the element carrying its id, replacing the
     * innerText of element children and the nodeValue of text children that are non-blank, in
     * order.
     */
    public static void translateElement(WebView webView, ElementObject elementObject) {
        // Gson encodes the id and the list as JSON, which the script reads as a quoted string and
        // an array literal, so quotes inside them cannot end the literal early. The count index
        // advances only on the same non-blank children that detectElements collected. As a result,
        // the i-th translation replaces the i-th captured string as long as the page has not
        // changed between the two calls.
        String javascript = "javascript:" +
                "var el = document.getElementById(" + new com.google.gson.Gson().toJson(elementObject.getId()) + ");" +
                "var count = 0;" +
                "var translatedContents = " + new com.google.gson.Gson().toJson(elementObject.getTranslatedContents()) +
                ";" +
                "for (var j = 0, max1 = el.childNodes.length; j<max1; j++) { " +
                "    var node = el.childNodes[j]; " +
                "    var content = null; " +
                "    switch(node.nodeType){ " +
                "        case 1: content = node.innerText; break; " +
                "        case 3: content = node.nodeValue; break; " +
                "    } " +
                "    if (content && typeof content === \"string\" && content.trim()){ " +
                "        switch(node.nodeType){ " +
                "            case 1: node.innerText = translatedContents[count]; break; " +
                "            case 3: node.nodeValue = translatedContents[count]; break; " +
                "        } " +
                "        count++; " +
                "    }" +
                "}";
        // A null view skips evaluation; building the script above reads no WebView state.
        if (webView != null) {
            webView.evaluateJavascript(javascript, null);
        }
    }

}
