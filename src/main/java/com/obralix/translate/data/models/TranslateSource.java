/*
 * Three source tags; TranslationQuery uses HISTORY when none is given.
 */
package com.obralix.translate.data.models;

public enum TranslateSource {
    HISTORY,
    SERVER,
    DATABASE
}
