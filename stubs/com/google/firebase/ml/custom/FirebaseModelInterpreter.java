/*
 * Stand-in for Firebase ML Kit's FirebaseModelInterpreter (not served; it runs a TensorFlow Lite
 * model, and no served package runs the app's model here): a colour classifier with the contract
 * of a quantized image model. Input 0 holds uint8 RGB pixels of the input dimensions; output 0 is
 * one uint8 score per label (byte[1][N], N from the output dimensions), the scores summing to about
 * 255. Label i of N stands for the hue 360 * i / N, so assets/labels.txt lists its labels round the
 * colour wheel from red. Each pixel gives its chroma (largest minus smallest channel) to the two
 * labels whose hues lie either side of its own, the nearer one getting more; grey scores nothing.
 */
package com.google.firebase.ml.custom;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.common.FirebaseMLException;
import com.google.firebase.ml.common.modeldownload.FirebaseModelManager;

import java.nio.ByteBuffer;

public class FirebaseModelInterpreter {
    private FirebaseModelInterpreter() {
    }

    public static FirebaseModelInterpreter getInstance(FirebaseModelOptions options) throws FirebaseMLException {
        FirebaseModelManager manager = FirebaseModelManager.getInstance();
        if (manager.getLocalModelSource(options.getLocalModelName()) == null
                && manager.getCloudModelSource(options.getCloudModelName()) == null) {
            throw new FirebaseMLException("No model source is registered under the names in the options");
        }
        return new FirebaseModelInterpreter();
    }

    /**
     * Scores on the main thread; the task fails when the scoring does.
     */
    public Task<FirebaseModelOutputs> run(FirebaseModelInputs inputs, FirebaseModelInputOutputOptions options)
            throws FirebaseMLException {
        ByteBuffer pixels = (ByteBuffer) inputs.getInput(0);
        int size = 1;
        for (int dim : options.getInputDims()) {
            size *= dim;
        }
        if (pixels.capacity() != size) {
            throw new FirebaseMLException("Input 0 has " + pixels.capacity() + " bytes, its format " + size);
        }
        int labelCount = options.getOutputDims()[1];
        return Tasks.call(() -> new FirebaseModelOutputs((Object) new byte[][]{score(pixels, labelCount)}));
    }

    private static byte[] score(ByteBuffer pixels, int labelCount) {
        float[] scores = new float[labelCount];
        float total = 0;
        for (int i = 0; i + 2 < pixels.capacity(); i += 3) {
            int r = pixels.get(i) & 0xFF;
            int g = pixels.get(i + 1) & 0xFF;
            int b = pixels.get(i + 2) & 0xFF;
            int max = Math.max(r, Math.max(g, b));
            int chroma = max - Math.min(r, Math.min(g, b));
            if (chroma == 0) {
                continue;
            }
            float hue = max == r ? 60f * (g - b) / chroma
                    : max == g ? 60f * (b - r) / chroma + 120 : 60f * (r - g) / chroma + 240;
            float position = (hue + 360) % 360 * labelCount / 360;
            int lower = (int) position;
            float upperShare = position - lower;
            scores[lower % labelCount] += chroma * (1 - upperShare);
            scores[(lower + 1) % labelCount] += chroma * upperShare;
            total += chroma;
        }
        byte[] output = new byte[labelCount];
        for (int i = 0; i < labelCount; i++) {
            output[i] = (byte) (total == 0 ? 0 : Math.round(255 * scores[i] / total));
        }
        return output;
    }
}
