/*
 * Stand-in for Firebase ML Kit's FirebaseModelOutputs (not served): the output arrays of one run.
 */
package com.google.firebase.ml.custom;

public class FirebaseModelOutputs {
    private final Object[] outputs;

    FirebaseModelOutputs(Object... outputs) {
        this.outputs = outputs;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOutput(int index) {
        return (T) outputs[index];
    }
}
