/*
 * Part of the stand-in for the translation servers (they can't be had here): English verb
 * conjugation by rule, with the irregular verbs of stubs/server/irregular-verbs.tsv (infinitive,
 * past, past participle).
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Conjugates English verbs by rule, with irregular past and participle forms read from a
 * tab-separated file; lines without exactly three fields are skipped. A single word of two or more
 * letters is checked against every generated form of each irregular verb, so "ran" gives one table
 * for "run", keyed "ran"; a word that matches none is taken as its own infinitive. Text with a
 * space is split at non-letters, and only words that are irregular forms get tables. Each table
 * spells out twelve tenses for the five persons.
 */
final class Conjugator {
    private static final String[] PERSONS = {"i", "you", "heSheIt", "we", "they"};

    private final Map<String, String[]> irregular = new LinkedHashMap<>();

    Conjugator(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] parts = line.split("\t");
            if (parts.length == 3) irregular.put(parts[0], new String[]{parts[1], parts[2]});
        }
    }

    /**
     * One table {word as entered: conjugation} per irregular verb the word is a form of, else
     * the word taken as an infinitive; none when it is not an English word. In a sentence, the
     * words that are forms of the irregular verbs are the verbs found.
     */
    List<Map<String, Object>> conjugate(String word) {
        String key = word.trim();
        List<Map<String, Object>> tables = new ArrayList<>();
        if (key.contains(" ")) {
            for (String each : key.split("[^A-Za-z]+")) {
                if (!infinitives(each.toLowerCase(Locale.ROOT)).isEmpty()) tables.addAll(conjugate(each));
            }
            return tables;
        }
        String verb = key.toLowerCase(Locale.ROOT);
        if (!verb.matches("[a-z]{2,}")) {
            return tables;
        }
        List<String> infinitives = infinitives(verb);
        if (infinitives.isEmpty()) {
            infinitives.add(verb);
        }
        for (String infinitive : infinitives) {
            tables.add(Collections.singletonMap(key, table(infinitive)));
        }
        return tables;
    }

    private List<String> infinitives(String verb) {
        List<String> infinitives = new ArrayList<>();
        for (String infinitive : irregular.keySet()) {
            if (forms(infinitive).contains(verb)) infinitives.add(infinitive);
        }
        return infinitives;
    }

    private List<String> forms(String infinitive) {
        List<String> forms = new ArrayList<>(Arrays.asList(present(infinitive)));
        forms.addAll(Arrays.asList(pastSimple(infinitive)));
        forms.add(ing(infinitive));
        forms.add(participle(infinitive));
        return forms;
    }

    private Map<String, Object> table(String verb) {
        String ing = ing(verb);
        String done = participle(verb);
        String[] be = present("be");
        String[] was = pastSimple("be");
        String[] have = present("have");
        Map<String, Object> table = new LinkedHashMap<>();
        table.put("infinitive", verb);
        table.put("presentSimple", persons(present(verb), ""));
        table.put("presentContinuous", persons(be, " " + ing));
        table.put("presentPerfect", persons(have, " " + done));
        table.put("presentPerfectContinuous", persons(have, " been " + ing));
        table.put("pastSimple", persons(pastSimple(verb), ""));
        table.put("pastContinuous", persons(was, " " + ing));
        table.put("pastPerfect", persons(same("had"), " " + done));
        table.put("pastPerfectContinuous", persons(same("had"), " been " + ing));
        table.put("futureSimple", persons(same("will"), " " + verb));
        table.put("futureContinuous", persons(same("will"), " be " + ing));
        table.put("futurePerfect", persons(same("will"), " have " + done));
        table.put("futurePerfectContinuous", persons(same("will"), " have been " + ing));
        return table;
    }

    private static Map<String, String> persons(String[] forms, String rest) {
        Map<String, String> persons = new LinkedHashMap<>();
        for (int i = 0; i < PERSONS.length; i++) {
            persons.put(PERSONS[i], forms[i] + rest);
        }
        return persons;
    }

    private static String[] same(String form) {
        return new String[]{form, form, form, form, form};
    }

    /** I, you, he/she/it, we, they. */
    private static String[] present(String verb) {
        if (verb.equals("be")) return new String[]{"am", "are", "is", "are", "are"};
        String third = verb.equals("have") ? "has" : third(verb);
        return new String[]{verb, verb, third, verb, verb};
    }

    private String[] pastSimple(String verb) {
        if (verb.equals("be")) return new String[]{"was", "were", "was", "were", "were"};
        String[] forms = irregular.get(verb);
        return same(forms != null ? forms[0] : regularPast(verb));
    }

    private String participle(String verb) {
        String[] forms = irregular.get(verb);
        return forms != null ? forms[1] : regularPast(verb);
    }

    private static String third(String verb) {
        if (verb.matches(".*(s|x|z|ch|sh|o)")) return verb + "es";
        if (verb.matches(".*[^aeiou]y")) return verb.substring(0, verb.length() - 1) + "ies";
        return verb + "s";
    }

    private static String regularPast(String verb) {
        if (verb.endsWith("e")) return verb + "d";
        if (verb.matches(".*[^aeiou]y")) return verb.substring(0, verb.length() - 1) + "ied";
        if (doublesLast(verb)) return verb + verb.charAt(verb.length() - 1) + "ed";
        return verb + "ed";
    }

    private static String ing(String verb) {
        if (verb.endsWith("ie")) return verb.substring(0, verb.length() - 2) + "ying";
        if (verb.length() > 2 && verb.matches(".*[^eyo]e")) return verb.substring(0, verb.length() - 1) + "ing";
        if (doublesLast(verb)) return verb + verb.charAt(verb.length() - 1) + "ing";
        return verb + "ing";
    }

    /** One syllable ending consonant-vowel-consonant (not w, x, y): stop, run, sit. */
    private static boolean doublesLast(String verb) {
        return verb.matches("[^aeiou]*[aeiou][bcdfghjklmnpqrstvz]");
    }
}
