package com.obralix.translate;

/**
 * App-wide settings.
 */
public class AppConfig {
    public static boolean isDebug = false;

    /**
     * Base URL of the translation server; the stand-in in stubs/server listens here too.
     */
    public static String SERVER_URL = "http://localhost:18089/";
}
