package com.obralix.translate.util;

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
        // Matching runs on a copy that is NFKC-normalized, stripped of combining marks and
        // lowercased, so accented letters match plain ones. The spans are still placed on the
        // original text.
        String normalizedString = Normalizer.normalize(textToSearch, Normalizer.Form.NFKC)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .toLowerCase();

        int startIndex = normalizedString.toLowerCase().indexOf(searchTerm.toLowerCase());

        if (startIndex >= 0) {
            Spannable spannable = new SpannableString(textToSearch);
            while (startIndex >= 0) {
                // Offsets come from the normalized copy but are applied to the original, whose
                // length may differ. Clamping keeps each span within bounds.
                int spanStart = Math.min(startIndex, textToSearch.length());
                int spanEnd = Math.min(startIndex + searchTerm.length(), textToSearch.length());

                // -256 is 0xFFFFFF00, which is opaque yellow as ARGB.
                BackgroundColorSpan span = new BackgroundColorSpan(-256);
                spannable.setSpan(span, spanStart, spanEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The next search resumes at spanEnd, so matches never overlap.
                startIndex = normalizedString.indexOf(searchTerm.toLowerCase(), spanEnd);
            }
            return spannable;
        }
        return textToSearch;
    }

}
