package com.obralix.translate.data.network;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The server sends the bodies of translate, detect and conjugate as Base64 of their UTF-8 JSON.
 */
public class TranslateCodec {

    public static String decode(String body) {
        return new String(Base64.decode(body, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
