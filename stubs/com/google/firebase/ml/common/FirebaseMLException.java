/*
 * Stand-in for Firebase ML Kit's FirebaseMLException (com.google.firebase.ml.common, not served).
 */
package com.google.firebase.ml.common;

public class FirebaseMLException extends Exception {
    public FirebaseMLException(String message) {
        super(message);
    }
}
