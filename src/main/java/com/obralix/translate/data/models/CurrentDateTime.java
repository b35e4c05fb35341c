package com.obralix.translate.data.models;

/**
 * The world clock's answer: the current UTC time as yyyy-MM-dd'T'HH:mm'Z' (see DateHelper).
 * Gson leaves it null when the key is absent.
 */
public class CurrentDateTime {
    public String currentDateTime;
}
