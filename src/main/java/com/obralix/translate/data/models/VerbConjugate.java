/*
 * Plain data holder pairing a verb string with a conjugation string under a nullable Long key; the
 * no-argument constructor leaves all three fields null.
 */
package com.obralix.translate.data.models;

public class VerbConjugate {
    private Long id;

    private String verb;

    private String conjugation;

    /**
     * Arguments go verb first, then conjugation; both are Strings, so a swapped pair compiles
     * without any warning.
     */
    public VerbConjugate(Long id, String verb, String conjugation) {
        this.id = id;
        this.verb = verb;
        this.conjugation = conjugation;
    }

    public VerbConjugate() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVerb() {
        return verb;
    }

    public void setVerb(String verb) {
        this.verb = verb;
    }

    public String getConjugation() {
        return conjugation;
    }

    public void setConjugation(String conjugation) {
        this.conjugation = conjugation;
    }
}
