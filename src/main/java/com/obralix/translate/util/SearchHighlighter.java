package com.obralix.translate.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;

import java.text.Normalizer;

/**
 * Utility class for highlighting matching text inside a string
 */
public class SearchHighlighter {

    /**
     * Highlight search term inside text by background color yellow
     */
    public static CharSequence highlightMatches(String searchTerm, String textToSearch) {
        // Matching runs on copies of the text and the term that are normalized character by
        // character, so accented letters match plain ones. The spans are still placed on the
        // original text.
        String normalizedString = normalize(textToSearch);
        String normalizedTerm = normalize(searchTerm);

        int startIndex = normalizedString.indexOf(normalizedTerm);

        // An empty term matches everywhere and highlights nothing, so the text is returned as is.
        if (startIndex >= 0 && !normalizedTerm.isEmpty()) {
            Spannable spannable = new SpannableString(textToSearch);
            while (startIndex >= 0) {
                // The normalized copy has the original's length, so its offsets are the original's.
                // Clamping keeps each span within bounds.
                int spanStart = Math.min(startIndex, textToSearch.length());
                int spanEnd = Math.min(startIndex + searchTerm.length(), textToSearch.length());

                BackgroundColorSpan span = new BackgroundColorSpan(Color.YELLOW);
                spannable.setSpan(span, spanStart, spanEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The next search resumes at spanEnd, so matches never overlap.
                startIndex = normalizedString.indexOf(normalizedTerm, spanEnd);
            }
            return spannable;
        }
        return textToSearch;
    }

    /**
     * Decomposes each character (NFKD), drops its combining marks and lowercases it. A character
     * that would not stay exactly one character, such as a ligature, is only lowercased, so the
     * result keeps the length and offsets of the text.
     */
    private static String normalize(String text) {
        StringBuilder normalized = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            String decomposed = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFKD)
                    .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
            normalized.append(Character.toLowerCase(decomposed.length() == 1 ? decomposed.charAt(0) : c));
        }
        return normalized.toString();
    }
}
