/*
 * Stand-in for Firebase ML Kit's FirebaseModelInputOutputOptions (not served): the data type and
 * dimensions of the model's first input and first output.
 */
package com.google.firebase.ml.custom;

public class FirebaseModelInputOutputOptions {
    private final int[] inputDims;
    private final int[] outputDims;

    private FirebaseModelInputOutputOptions(int[] inputDims, int[] outputDims) {
        this.inputDims = inputDims;
        this.outputDims = outputDims;
    }

    int[] getInputDims() {
        return inputDims;
    }

    int[] getOutputDims() {
        return outputDims;
    }

    public static class Builder {
        private int[] inputDims;
        private int[] outputDims;

        /**
         * Only index 0 and the byte (uint8) data type, 3, are known to the stand-in interpreter.
         */
        public Builder setInputFormat(int index, int dataType, int[] dims) {
            inputDims = dims;
            return this;
        }

        public Builder setOutputFormat(int index, int dataType, int[] dims) {
            outputDims = dims;
            return this;
        }

        public FirebaseModelInputOutputOptions build() {
            return new FirebaseModelInputOutputOptions(inputDims, outputDims);
        }
    }
}
