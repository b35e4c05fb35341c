/*
 * Keeps a TextView's text within its width and line limit while sizeToFit is on. When text or
 * layout changes, autofit measures the text at maxTextSize. If the text overflows, findBestSize
 * binary-searches a smaller size. The result is raised to minTextSize if needed and applied in
 * pixels. refit sets updatingText around that work so setTextSize calls meanwhile are ignored, and
 * it tells SizeChangeListeners when the size actually changed. Turning sizeToFit off detaches the
 * watchers and restores originalTextSize. Bound and precision setters refit only when the value
 * changes.
 */
package me.autofit;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shrinks the text size of a {@link TextView} so that its text fits the view's width and
 * maximum line count.
 */
public class AutofitHelper {

    private TextWatcher textWatcher;
    private View.OnLayoutChangeListener layoutListener;

    private TextView textView;
    private TextPaint textPaint;

    private ArrayList<SizeChangeListener> listeners;

    /**
     * A value of 0 or less, or Integer.MAX_VALUE, turns fitting off entirely.
     */
    private int maxLines;

    private float precision;

    /**
     * In pixels. It starts at the view's text size, so fitted text never grows past it unless
     * raised.
     */
    private float maxTextSize;

    private float minTextSize;

    /**
     * The size restored when sizeToFit is turned off, in pixels.
     */
    private float originalTextSize;

    private boolean sizeToFit;

    /**
     * True only while refit runs autofit.
     */
    private boolean updatingText;

    public static AutofitHelper create(TextView view, AttributeSet attrs, int defStyle) {
        AutofitHelper helper = new AutofitHelper(view);

        // Without attributes, fitting is on with the constructor's defaults.
        boolean sizeToFit = true;

        if (attrs != null) {
            Context context = view.getContext();
            int defaultMinTextSize = (int) helper.getMinTextSize();
            float defaultPrecision = helper.getPrecision();

            TypedArray typedArray = context.obtainStyledAttributes(attrs, Attrs.Styleable.AutofitTextView, defStyle, 0);
            sizeToFit = typedArray.getBoolean(Attrs.Styleable.AutofitTextView_sizeToFit, true);
            // getDimensionPixelSize already converts to pixels, which is why the value is passed
            // with COMPLEX_UNIT_PX below.
            int minTextSize = typedArray.getDimensionPixelSize(Attrs.Styleable.AutofitTextView_minTextSize, defaultMinTextSize);
            float precision = typedArray.getFloat(Attrs.Styleable.AutofitTextView_precision, defaultPrecision);
            typedArray.recycle();

            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
                  .setPrecision(precision);
        }

        // The field starts false, so passing true attaches the watchers and refits, while passing
        // false changes nothing.
        helper.setSizeToFit(sizeToFit);
        return helper;
    }

    private static void autofit(TextView textView, TextPaint paint, float minTextSize, float maxTextSize, int maxLines, float precision) {

        // Checking for this allows TextViews like maxLines="0" to still work.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return;
        }

        // Get the width of the text view (check against incorrect value).
        int textWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Before the first layout the width is zero. The layout listener refits once the view is
        // measured.
        if (textWidth <= 0) {
            return;
        }

        CharSequence text = textView.getText();

        // Measuring the transformed text keeps widths consistent with what the view draws.
        TransformationMethod method = textView.getTransformationMethod();
        if (method != null) {
            text = method.getTransformation(text, textView);
        }

        Context context = textView.getContext();
        Resources r = Resources.getSystem();
        DisplayMetrics metrics;
        if (context != null) {
            r = context.getResources();
        }
        metrics = r.getDisplayMetrics();

        // Copying the view's paint first keeps its typeface and style, so only the size differs.
        paint.set(textView.getPaint());
        paint.setTextSize(maxTextSize);

        // A single line is checked by measured width. Any line limit is checked by line count at
        // the maximum size.
        if ((maxLines == 1 && paint.measureText(text, 0, text.length()) > textWidth)
                || getLineCountAt(text, paint, maxTextSize, textWidth, metrics) > maxLines) {
            // The search starts at zero, not minTextSize. The clamp below applies the lower bound
            // afterwards.
            maxTextSize = findBestSize(text, paint, textWidth, maxLines, 0, maxTextSize, precision, metrics);

        }

        if (maxTextSize < minTextSize) {
            maxTextSize = minTextSize;
        }

        // When the text fits at maxTextSize no search runs and that size is applied, so text grows
        // back to the maximum when it gets shorter.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
    }

    /**
     * Binary search on the midpoint of minTextSize and maxTextSize. For example, 0 to 40 tries 20
     * first. Too many lines then searches 0 to 20, fewer lines searches 20 to 40, and equal lines
     * compares the widest line with the available width.
     */
    private static float findBestSize(CharSequence text, TextPaint paint, float availableWidth, int maxLines, float minTextSize, float maxTextSize, float precision, DisplayMetrics metrics) {
        float size = (minTextSize + maxTextSize) / 2;

        // applyDimension with COMPLEX_UNIT_PX returns size unchanged, so sizes here are pixels.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, metrics));

        int lineCount = 1;
        StaticLayout layout = null;
        // A single line needs no layout. The decision rests on the measured width in the
        // equal-lines branch.
        if (maxLines != 1) {
            layout = new StaticLayout(text, paint, (int) availableWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
            lineCount = layout.getLineCount();
        }
        if (lineCount > maxLines) {

            // Once the range is narrower than precision, the lower bound is returned.
            if (maxTextSize - minTextSize < precision) {
                return minTextSize;
            }

            return findBestSize(text, paint, availableWidth, maxLines, minTextSize, size, precision, metrics);

        } else if (lineCount < maxLines) {

            return findBestSize(text, paint, availableWidth, maxLines, size, maxTextSize, precision, metrics);

        } else {

            float maxLineWidth = 0;

            if (maxLines == 1) {
                maxLineWidth = paint.measureText(text, 0, text.length());
            } else {
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }

            // The same precision stop applies here. An exact width match falls through and returns
            // size.
            if (maxTextSize - minTextSize < precision) {
                return minTextSize;
            } else if (maxLineWidth > availableWidth) {
                return findBestSize(text, paint, availableWidth, maxLines, minTextSize, size, precision, metrics);
            } else if (maxLineWidth < availableWidth) {
                return findBestSize(text, paint, availableWidth, maxLines, size, maxTextSize, precision, metrics);
            }
        }

        return size;
    }

    private static int getLineCountAt(CharSequence text, TextPaint paint, float size, float textWidth, DisplayMetrics metrics) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, metrics));

        // The width is truncated to whole pixels, with normal spacing and font padding included.
        StaticLayout layout = new StaticLayout(text, paint, (int) textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        return layout.getLineCount();
    }

    /**
     * Single-line transformation gives 1. Otherwise the view's max lines are used on Jelly Bean
     * and later, and -1 before that, which turns fitting off.
     */
    private static int getMaxLinesOf(TextView view) {
        TransformationMethod method = view.getTransformationMethod();
        return (method != null && method instanceof SingleLineTransformationMethod) ?
                1 : Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? view.getMaxLines() : -1;
    }

    private AutofitHelper(TextView textView) {
        textWatcher = new AutofitTextWatcher();
        layoutListener = new LayoutChangeListener();

        // 8 * scaledDensity below is 8 sp in pixels.
        float scaledDensity = textView.getContext().getResources().getDisplayMetrics().scaledDensity;
        this.textView = textView;
        this.textPaint = new TextPaint();
        setOriginalTextSize(textView.getTextSize());
        this.maxLines = getMaxLinesOf(textView);
        this.minTextSize = 8 * scaledDensity;
        // The maximum starts at the current text size, and no refit runs here because sizeToFit is
        // still false.
        this.maxTextSize = originalTextSize;
        this.precision = 0.5f;
    }

    /**
     * The list is created on first use. Listeners are not deduplicated, so one added twice is
     * notified twice.
     */
    public AutofitHelper addListener(SizeChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
        return this;
    }

    /**
     * Returns the amount of precision used to calculate the correct text size to fit within it's
     * bounds.
     *
     * @return the amount of precision used to calculate the correct text size to fit within it's
     * bounds
     */
    public float getPrecision() {
        return precision;
    }

    /**
     * Set the amount of precision used to calculate the correct text size to fit within it's
     * bounds.
     * Lower precision is more precise and takes more time.
     *
     * @param precision
     */
    public AutofitHelper setPrecision(float precision) {
        // Comparing first means an unchanged value costs no refit.
        if (this.precision != precision) {
            this.precision = precision;
            refit();
        }

        return this;
    }

    /**
     * Returns the lower bound for the text size.
     *
     * @return the lower bound for the text size.
     */
    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * Set the upper text size limit (SP) and invalidate the view.
     *
     * @param size
     */
    public AutofitHelper setMaxTextSize(float size) {
        // The value is read as sp and converted to pixels.
        return setMaxTextSizeUnit(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Set the lower text size limit and invalidate the view.
     *
     * @param minTextSize
     */
    public AutofitHelper setMinTextSize(int unit, float minTextSize) {
        Context context = textView.getContext();
        // If the view has no context, system resources supply the display metrics for the
        // conversion.
        Resources r = Resources.getSystem();
        if (context != null) {
            r = context.getResources();
        }

        setMinTextSizeRaw(TypedValue.applyDimension(unit, minTextSize, r.getDisplayMetrics()));
        return this;
    }

    private void setMinTextSizeRaw(float minTextSize) {
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            refit();
        }
    }

    /**
     * Returns the upper bound for the text size.
     *
     * @return the upper bound for the text size.
     */
    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * Set the upper text size limit and invalidate the view.
     *
     * @param size
     */
    public AutofitHelper setMaxTextSizeUnit(int unit, float size) {
        Context context = textView.getContext();
        Resources r = Resources.getSystem();
        if (context != null) {
            r = context.getResources();
        }

        setMaxTextSizeRaw(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
        return this;
    }

    private void setMaxTextSizeRaw(float maxTextSize) {
        if (maxTextSize != this.maxTextSize) {
            this.maxTextSize = maxTextSize;
            refit();
        }
    }

    /**
     * Set the maximum number of lines supported by autofit, defaults to {@link TextView#getMaxLines()}
     * or -1 if the value is unspecified.
     *
     * @param maxLines
     */
    public AutofitHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            refit();
        }

        return this;
    }

    /**
     * Turns on/off automatically re-sizing the text.
     *
     * @param sizeToFit
     */
    public AutofitHelper setSizeToFit(boolean sizeToFit) {
        if (this.sizeToFit != sizeToFit) {
            this.sizeToFit = sizeToFit;

            if (sizeToFit) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutListener);
                refit();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                // The saved original size is restored in pixels once the watchers are gone.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            }
        }

        return this;
    }

    /**
     * Only records a new original size in pixels. It neither refits nor changes maxTextSize.
     */
    public void setTextSize(int unit, float size) {
        if (updatingText) {
            return;
        }

        Context context = textView.getContext();
        Resources r = Resources.getSystem();
        if (context != null) {
            r = context.getResources();
        }

        setOriginalTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
    }

    private void setOriginalTextSize(float textSize) {
        if (originalTextSize != textSize) {
            originalTextSize = textSize;
        }
    }

    private void refit() {
        // refit does not check sizeToFit, so the setters fit the text even while automatic
        // resizing is off.
        float originalSize = textView.getTextSize();

        updatingText = true;
        autofit(textView, textPaint, minTextSize, maxTextSize, maxLines, precision);
        updatingText = false;

        float newSize = textView.getTextSize();

        // Listeners receive the new size first and the old size second, and only when they differ.
        if (newSize != originalSize) {
            notifyListeners(newSize, originalSize);
        }
    }

    private void notifyListeners(float newTextSize, float oldTextSize) {
        if (listeners == null) {
            return;
        }

        for (SizeChangeListener listener : listeners) {
            listener.onTextSizeChanged(newTextSize, oldTextSize);
        }
    }

    private class AutofitTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Runs on every edit, so each keystroke can resize the text.
            refit();
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

    }

    private class LayoutChangeListener implements View.OnLayoutChangeListener {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // A layout change is what triggers fitting once the view first gets a nonzero width.
            refit();
        }

    }

    public interface SizeChangeListener {

        void onTextSizeChanged(float textSize, float oldTextSize);

    }

}
