/*
 * Stand-in for the maker's changed copy of Android-Image-Cropper (com.theartofdev.edmodo.cropper,
 * not served): shows a bitmap with a crop window (the whole image at first; a touch moves the
 * nearest corner), saves the window's part of the image to a file URI on a worker thread, and
 * draws a text overlay inside the window.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Unlike the public library's CropImageView, a FrameLayout holding an image view and a separate
 * crop overlay view, this stub draws the window and takes touches in one ImageView.
 */
public class CropImageView extends ImageView {
    private final Rect cropRect = new Rect();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private String textOverlay;
    private OnCropImageCompleteListener cropImageCompleteListener;
    private OnSetCropOverlayMovedListener cropOverlayMovedListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        // The window starts over the whole bitmap, while the public library by default insets its
        // first window by a tenth of the image.
        resetCropRect();
    }

    /**
     * Puts the crop window back over the whole image and removes the text overlay.
     */
    public void resetCropRect() {
        textOverlay = null;
        if (bitmap != null) {
            cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    public void setTextOverlay(String text) {
        textOverlay = text;
        invalidate();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropImageCompleteListener = listener;
    }

    public void setOnSetCropOverlayMovedListener(OnSetCropOverlayMovedListener listener) {
        cropOverlayMovedListener = listener;
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        // Only setImageUriAsync reports here, and images are set here as bitmaps.
    }

    /**
     * Writes the part of the image inside the crop window to the file of saveUri, then reports on
     * the main thread; the result has no URI when the file could not be written.
     */
    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat saveCompressFormat, int saveCompressQuality) {
        Bitmap source = bitmap;
        Rect rect = new Rect(cropRect);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Uri savedUri = null;
            // Opening the file by path accepts only file URIs; the public library writes through
            // the ContentResolver, so content URIs work there too.
            try (FileOutputStream out = new FileOutputStream(saveUri.getPath())) {
                Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height())
                        .compress(saveCompressFormat, saveCompressQuality, out);
                savedUri = saveUri;
            } catch (IOException e) {
                Log.w("CropImageView", "Saving the crop failed", e);
            }
            // A failure only leaves the URI null; the public library's result also carries the
            // exception, through getError.
            CropResult result = new CropResult(savedUri);
            mainHandler.post(() -> {
                if (cropImageCompleteListener != null) {
                    cropImageCompleteListener.onCropImageComplete(this, result);
                }
            });
        }).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        Matrix toImage = new Matrix();
        getImageMatrix().invert(toImage);
        toImage.mapPoints(point);
        int x = Math.max(0, Math.min(bitmap.getWidth(), Math.round(point[0])));
        int y = Math.max(0, Math.min(bitmap.getHeight(), Math.round(point[1])));
        if (Math.abs(x - cropRect.left) < Math.abs(x - cropRect.right)) {
            cropRect.left = Math.min(x, cropRect.right - 1);
        } else {
            cropRect.right = Math.max(x, cropRect.left + 1);
        }
        if (Math.abs(y - cropRect.top) < Math.abs(y - cropRect.bottom)) {
            cropRect.top = Math.min(y, cropRect.bottom - 1);
        } else {
            cropRect.bottom = Math.max(y, cropRect.top + 1);
        }
        int action = event.getActionMasked();
        if (cropOverlayMovedListener != null) {
            cropOverlayMovedListener.onCropOverlayMoved(new Rect(cropRect),
                    action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF frame = new RectF(cropRect);
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        // Only a frame is drawn; the public library also shades the image outside the window and
        // draws corner handles.
        canvas.drawRect(frame, framePaint);
        if (textOverlay != null) {
            StaticLayout layout = new StaticLayout(textOverlay, textPaint, Math.max(1, (int) frame.width()),
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            canvas.drawRect(0, 0, frame.width(), layout.getHeight(), shadePaint);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public interface OnSetCropOverlayMovedListener {
        void onCropOverlayMoved(Rect rect, boolean inProgress);
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
