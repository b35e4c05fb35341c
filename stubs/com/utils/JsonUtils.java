/*
 * Stand-in for the maker's helper library (JSON), which can't be had here: Gson underneath.
 */
package com.utils;

import com.google.gson.Gson;

public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
