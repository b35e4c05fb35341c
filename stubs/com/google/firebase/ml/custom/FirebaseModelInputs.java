/*
 * Stand-in for Firebase ML Kit's FirebaseModelInputs (not served): the input buffers of one run.
 */
package com.google.firebase.ml.custom;

import java.util.ArrayList;
import java.util.List;

public class FirebaseModelInputs {
    private final List<Object> inputs;

    private FirebaseModelInputs(List<Object> inputs) {
        this.inputs = inputs;
    }

    Object getInput(int index) {
        return inputs.get(index);
    }

    public static class Builder {
        private final List<Object> inputs = new ArrayList<>();

        public Builder add(Object input) {
            inputs.add(input);
            return this;
        }

        public FirebaseModelInputs build() {
            return new FirebaseModelInputs(inputs);
        }
    }
}
