package com.obralix.translate.data.models.conjugation;

import java.util.List;
import java.util.Map;

/**
 * The conjugation tables found for a verb. Each map goes from a form of the verb to its
 * Conjugation. Null until set.
 */
public class ConjugationResponse {
    private List<Map<String, Conjugation>> conjugations;

    public ConjugationResponse() {
    }

    public List<Map<String, Conjugation>> getConjugations() {
        return conjugations;
    }

    public void setConjugations(List<Map<String, Conjugation>> conjugations) {
        this.conjugations = conjugations;
    }
}
