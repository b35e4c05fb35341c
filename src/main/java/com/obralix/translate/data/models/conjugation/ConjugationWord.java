package com.obralix.translate.data.models.conjugation;

/**
 * One row of a tense table: the person ("I", "he/she/it" ...) and the verb form for it.
 */
public class ConjugationWord {
    private final String prefix;
    private final String verb;

    public ConjugationWord(String prefix, String verb) {
        this.prefix = prefix;
        this.verb = verb;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getVerb() {
        return verb;
    }
}
