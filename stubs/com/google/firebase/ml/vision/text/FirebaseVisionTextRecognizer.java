/*
 * Stand-in for Firebase ML Kit's on-device text recognizer (com.google.firebase.ml.vision.text,
 * not served): it hands the bitmap to Tesseract through Tess4J and answers one text block per
 * recognized line, with the line's bounding box as corner points. It needs Debian's packages
 * tesseract-ocr and tesseract-ocr-eng: the English data is read from the directory named by the
 * system property "tesseract.datapath" (default /usr/share/tesseract-ocr/5/tessdata), and unless
 * jna.library.path is set, JNA looks for libtesseract in the multiarch library directory
 * (/usr/lib/x86_64-linux-gnu or /usr/lib/aarch64-linux-gnu). Recognition runs on a worker thread;
 * listeners added without an executor run on the main thread.
 */
package com.google.firebase.ml.vision.text;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.common.FirebaseMLException;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.sun.jna.Pointer;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.TessAPI;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseVisionTextRecognizer {
    private static final String DEFAULT_DATAPATH = "/usr/share/tesseract-ocr/5/tessdata";
    private static final int LINE = ITessAPI.TessPageIteratorLevel.RIL_TEXTLINE;
    private static final Executor WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "text-recognizer");
        thread.setDaemon(true);
        return thread;
    });

    static {
        if (System.getProperty("jna.library.path") == null) {
            String arch = System.getProperty("os.arch");
            System.setProperty("jna.library.path", "/usr/lib/" + ("amd64".equals(arch) ? "x86_64" : arch) + "-linux-gnu");
        }
    }

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        Bitmap bitmap = image.getBitmap();
        return Tasks.call(WORKER, () -> recognize(bitmap));
    }

    private static FirebaseVisionText recognize(Bitmap bitmap) throws FirebaseMLException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        ByteBuffer rgb = ByteBuffer.allocateDirect(argb.length * 3);
        for (int pixel : argb) {
            rgb.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel);
        }
        rgb.flip();

        TessAPI api = TessAPI.INSTANCE;
        ITessAPI.TessBaseAPI handle = api.TessBaseAPICreate();
        try {
            if (api.TessBaseAPIInit3(handle, System.getProperty("tesseract.datapath", DEFAULT_DATAPATH), "eng") != 0) {
                throw new FirebaseMLException("Tesseract could not load its English data");
            }
            // Text anywhere in the picture, as ML Kit finds it (the API's default is one block).
            api.TessBaseAPISetPageSegMode(handle, ITessAPI.TessPageSegMode.PSM_AUTO);
            api.TessBaseAPISetImage(handle, rgb, width, height, 3, width * 3);
            if (api.TessBaseAPIRecognize(handle, null) != 0) {
                throw new FirebaseMLException("Tesseract could not read the image");
            }
            List<FirebaseVisionText.TextBlock> blocks = new ArrayList<>();
            ITessAPI.TessResultIterator iterator = api.TessBaseAPIGetIterator(handle);
            ITessAPI.TessPageIterator lines = api.TessResultIteratorGetPageIterator(iterator);
            IntBuffer left = IntBuffer.allocate(1);
            IntBuffer top = IntBuffer.allocate(1);
            IntBuffer right = IntBuffer.allocate(1);
            IntBuffer bottom = IntBuffer.allocate(1);
            do {
                Pointer utf8 = api.TessResultIteratorGetUTF8Text(iterator, LINE);
                if (utf8 == null) {
                    continue;
                }
                String text = utf8.getString(0, "UTF-8").trim();
                api.TessDeleteText(utf8);
                if (text.isEmpty()) {
                    continue;
                }
                api.TessPageIteratorBoundingBox(lines, LINE, left, top, right, bottom);
                blocks.add(new FirebaseVisionText.TextBlock(text, new Point[]{
                        new Point(left.get(0), top.get(0)), new Point(right.get(0), top.get(0)),
                        new Point(right.get(0), bottom.get(0)), new Point(left.get(0), bottom.get(0))}));
            } while (api.TessPageIteratorNext(lines, LINE) == ITessAPI.TRUE);
            api.TessResultIteratorDelete(iterator);
            return new FirebaseVisionText(blocks);
        } finally {
            api.TessBaseAPIDelete(handle);
        }
    }
}
