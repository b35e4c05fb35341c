/*
 * Part of the stand-in for the translation servers (they can't be had here): the multilingual
 * word list stubs/server/words.tsv (a header of language codes, then one word per language and
 * line) and what the server computes from it.
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WordList {
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}]+");

    private final List<String> languages;
    private final List<String[]> rows = new ArrayList<>();
    /** Per language column: lower-case word to its line. */
    private final List<Map<String, String[]>> index = new ArrayList<>();

    WordList(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        languages = Arrays.asList(lines.get(0).split("\t"));
        for (int i = 0; i < languages.size(); i++) {
            index.add(new HashMap<>());
        }
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) continue;
            String[] row = line.split("\t");
            rows.add(row);
            for (int i = 0; i < row.length; i++) {
                index.get(i).putIfAbsent(lower(row[i]), row);
            }
        }
    }

    /**
     * Word by word; words the source column lacks and everything between words stay as they
     * are. An unknown source language ("auto") is detected first.
     */
    String translate(String text, String source, String target) {
        int from = languages.indexOf(source);
        if (from < 0) {
            from = languages.indexOf(detect(text));
        }
        int to = languages.indexOf(target);
        if (from < 0 || to < 0) {
            return text;
        }
        StringBuilder result = new StringBuilder();
        Matcher matcher = WORD.matcher(text);
        int end = 0;
        while (matcher.find()) {
            result.append(text, end, matcher.start());
            String word = matcher.group();
            String[] row = index.get(from).get(lower(word));
            result.append(row == null ? word : matchCase(word, row[from], row[to]));
            end = matcher.end();
        }
        return result.append(text.substring(end)).toString();
    }

    /**
     * Upper case is carried over (a capital first letter or a whole word in capitals) unless the
     * list spells the source word that way itself ("I", German nouns); else the target word is
     * given as listed.
     */
    private static String matchCase(String word, String listed, String translated) {
        if (word.equals(listed)) {
            return translated;
        }
        if (word.length() > 1 && word.equals(word.toUpperCase(Locale.ROOT))) {
            return translated.toUpperCase(Locale.ROOT);
        }
        if (Character.isUpperCase(word.charAt(0)) && !Character.isUpperCase(listed.charAt(0))) {
            return Character.toUpperCase(translated.charAt(0)) + translated.substring(1);
        }
        return translated;
    }

    /**
     * The language whose column holds most of the words (the first listed on a tie); "und" when
     * none holds any.
     */
    String detect(String text) {
        int[] counts = new int[languages.size()];
        Matcher matcher = WORD.matcher(text);
        while (matcher.find()) {
            String word = lower(matcher.group());
            for (int i = 0; i < counts.length; i++) {
                if (index.get(i).containsKey(word)) counts[i]++;
            }
        }
        int best = 0;
        for (int i = 1; i < counts.length; i++) {
            if (counts[i] > counts[best]) best = i;
        }
        return counts[best] == 0 ? "und" : languages.get(best);
    }

    /**
     * Completes the last word of the query from the word lists of the given languages (all when
     * none is given), in list order; the words before it are kept.
     */
    List<String> complete(String query, int limit, String... languageCodes) {
        String text = lower(query);
        int split = text.lastIndexOf(' ') + 1;
        String head = text.substring(0, split);
        String prefix = text.substring(split);
        Set<String> result = new LinkedHashSet<>();
        if (prefix.isEmpty()) {
            return new ArrayList<>(result);
        }
        List<String> wanted = languageCodes.length == 0 ? languages : Arrays.asList(languageCodes);
        for (String code : wanted) {
            int column = languages.indexOf(code);
            if (column < 0) continue;
            for (String[] row : rows) {
                if (result.size() == limit) break;
                if (lower(row[column]).startsWith(prefix)) {
                    result.add(head + lower(row[column]));
                }
            }
        }
        return new ArrayList<>(result);
    }

    private static String lower(String word) {
        return word.toLowerCase(Locale.ROOT);
    }
}
