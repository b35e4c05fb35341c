/*
 * Turns typed input into a URL string. Input matching URL_PATTERN gets its first group lowercased,
 * and its spaces become %20 if it then passes Patterns.WEB_URL. Other input with spaces, or input
 * failing WEB_URL, becomes a URLUtil.composeSearchUrl result when useSearch is set, else "".
 * Anything else goes to URLUtil.guessUrl.
 */
package com.obralix.translate.util;

import android.util.Patterns;
import android.webkit.URLUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlResolver {

    private static final Pattern URL_PATTERN =
            Pattern.compile("(?i)((?:" + "http|https|file)://|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)");

    public static boolean isValid(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    public static String resolveUrl(String url, boolean useSearch, String searchUrl) {
        // A null url throws NullPointerException here.
        url = url.trim();
        boolean urlHasSpaces = url.indexOf(' ') != -1;
        Matcher matcher = URL_PATTERN.matcher(url);
        if (matcher.matches()) {
            String scheme = matcher.group(1);
            String lcScheme = scheme.toLowerCase();
            if (!lcScheme.equals(scheme)) {
                scheme = lcScheme;
            }
            url = scheme + matcher.group(2);
            if (urlHasSpaces && Patterns.WEB_URL.matcher(url).matches()) {
                url = url.replace(" ", "%20");
            }
            return url;
        } else if (urlHasSpaces || !Patterns.WEB_URL.matcher(url).matches()) {
            if (useSearch) {
                return URLUtil.composeSearchUrl(url, searchUrl, "%s");
            }
        } else {
            return URLUtil.guessUrl(url);
        }

        return "";
    }
}
