/*
 * Stand-in for Google's cameraview library (com.google.android.cameraview, not served; it drives a
 * device camera). This camera has no preview, flash or focus: its picture is the image file named
 * by the system property "cameraview.picture" (a JPEG is handed over as it is, other formats are
 * re-encoded as JPEG), or a black frame of the view's size when there is no such image. Zoom crops
 * the middle of the picture. Callbacks run on the calling thread.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public static final String PICTURE_PROPERTY = "cameraview.picture";
    private static final float MAX_ZOOM = 4f;

    private final List<Callback> callbacks = new ArrayList<>();
    private boolean opened;
    private float zoom = 1f;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * Opens the camera; an open camera is closed and opened again, as the library does.
     */
    public void start() {
        stop();
        opened = true;
        for (Callback callback : callbacks) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        if (!opened) {
            return;
        }
        opened = false;
        for (Callback callback : callbacks) {
            callback.onCameraClosed(this);
        }
    }

    public boolean isCameraOpened() {
        return opened;
    }

    public void takePicture() {
        if (!opened) {
            throw new IllegalStateException("Camera is not ready. Call start() before takePicture().");
        }
        byte[] jpeg = readPicture();
        for (Callback callback : callbacks) {
            callback.onPictureTaken(this, jpeg);
        }
    }

    public void setFlash(int flash) {
        // There is no flash to fire.
    }

    public void setAutoFocus(boolean autoFocus) {
        // The picture is always in focus.
    }

    public float getMaxZoom() {
        return MAX_ZOOM;
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom));
    }

    private byte[] readPicture() {
        byte[] bytes = new byte[0];
        String path = System.getProperty(PICTURE_PROPERTY);
        if (path != null) {
            try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
                bytes = new byte[(int) file.length()];
                file.readFully(bytes);
            } catch (IOException e) {
                bytes = new byte[0];
            }
        }
        if (zoom == 1f && bytes.length > 2 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8) {
            return bytes;
        }
        Bitmap frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (frame == null) {
            frame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.RGB_565);
        }
        int width = Math.round(frame.getWidth() / zoom);
        int height = Math.round(frame.getHeight() / zoom);
        frame = Bitmap.createBitmap(frame, (frame.getWidth() - width) / 2, (frame.getHeight() - height) / 2, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
