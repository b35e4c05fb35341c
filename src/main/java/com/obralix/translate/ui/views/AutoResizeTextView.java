package com.obralix.translate.ui.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.TextView;

import com.obralix.translate.R;

/**
 * Shrinks the text until it fits the measured area inside compound padding. It does this by a
 * binary search between minTextSize and baseTextSize, and caches the result per text length.
 */
@SuppressLint("AppCompatCustomView")
public class AutoResizeTextView extends TextView {

    // Minimum text size for this text view
    private float minTextSize;

    // true => we are using a custom size text cache
    private boolean useCache;

    // Paint and bounds used for measuring
    private TextPaint measurePaint;
    private RectF textBounds = new RectF();
    private RectF availableRect;
    private int contentWidth;
    private float baseTextSize;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private boolean autoSizeEnabled;
    // Cached sizes for text lengths
    private SparseIntArray textSizeCache;
    // Reusable resize-er interface
    private final SizeTester sizeTester =
            new SizeTester() {
                // Returns -1 when the text at textSize fits availableRect and 1 otherwise. It
                // never returns 0, so the search always runs until lo passes hi. It reuses
                // measurePaint and textBounds between calls.
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public int compareToBounds(final int textSize, final RectF availableRect) {
                    // Update measure paint
                    measurePaint.setTextSize(textSize);

                    // Draw using a static layout
                    final String text = getText().toString();

                    // A single line is measured unwrapped: its height is one line of font spacing
                    // and its width is the full text width.
                    if (getMaxLines() == 1) {
                        textBounds.bottom = measurePaint.getFontSpacing();
                        textBounds.right = measurePaint.measureText(text);
                    } else {
                        // The text wraps at contentWidth with the view's own line spacing, so the
                        // measured height matches what is drawn.
                        final StaticLayout layout =
                                new StaticLayout(
                                        text,
                                        measurePaint,
                                        contentWidth,
                                        Layout.Alignment.ALIGN_NORMAL,
                                        lineSpacingMultiplier,
                                        lineSpacingExtra,
                                        true);

                        // A maxLines of -1 means no limit. Needing more lines than allowed counts
                        // as too big whatever the height.
                        if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
                            return 1;
                        }

                        textBounds.bottom = layout.getHeight();
                        // The widest wrapped line, truncated to int, gives the text width.
                        int w = -1;
                        for (int i = 0; i < layout.getLineCount(); i++) {
                            if (w < layout.getLineWidth(i)) {
                                w = (int) layout.getLineWidth(i);
                            }
                        }
                        textBounds.right = w;
                    }

                    // Update rectangle (measure)
                    textBounds.offsetTo(0, 0);

                    // Both rects start at 0,0, so only width and height are compared.
                    // RectF.contains is false when availableRect is empty, for example before
                    // measuring, so every size is then too big.
                    if (availableRect.contains(textBounds)) {
                        return -1;
                    }
                    return 1;
                }
            };
    /**
     * Set only on a cache miss in findMaxTextSize, and starts at minTextSize.
     */
    private float lastTextSize;
    private int paddingSmall;
    /**
     * Both insets stay 0 until setInsetSize is called.
     */
    private int heightInset;
    private int widthInset;
    /**
     * Line limit read by the overridden getMaxLines: -1 means no limit and 1 means a single line.
     */
    private int maxLines;

    public AutoResizeTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * autoSizeEnabled is false until the end of this method. Any resizeText call made during super
     * construction, such as through setText, therefore returns before the paint and cache exist.
     */
    private void initialize() {
        measurePaint = new TextPaint(getPaint());
        measurePaint.setTextAlign(Paint.Align.CENTER);
        // The text size from the layout becomes the upper bound of the search.
        baseTextSize = getTextSize();
        // Spacing from the layout reached setLineSpacing before the field initializers ran.
        lineSpacingMultiplier = getLineSpacingMultiplier();
        lineSpacingExtra = getLineSpacingExtra();
        availableRect = new RectF();
        textSizeCache = new SparseIntArray();
        // A pixel value, truncated to int when the search runs.
        minTextSize = 24;
        lastTextSize = minTextSize;
        useCache = true;
        // -1 is the "no limit" value that compareToBounds checks.
        if (maxLines == 0) {
            // no value was assigned during construction
            maxLines = -1;
        }
        autoSizeEnabled = true;
        // Subtracted from the insets, and scaled by 2.5 before Lollipop.
        paddingSmall = getResources().getDimensionPixelSize(R.dimen.spacing_small);
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        super.setText(text, type);

        // Runs after super.setText so getText() in the tester already returns the new text.
        resizeText(getText().toString());
    }

    /**
     * Set the text size of the TextView. This value is used as the maximum size that this view can use
     * if there is space to render.
     *
     * @param size The desired size in pixels.
     * @see TextView#setTextSize(float)
     */
    @Override
    public void setTextSize(final float size) {
        // Set the base text size
        baseTextSize = size;

        // Clear the cache
        textSizeCache.clear();

        // Resize the text
        resizeText(getText().toString());
    }

    @Override
    public void setMaxLines(int maxlines) {
        // Set max lines
        super.setMaxLines(maxlines);

        // Kept here because getMaxLines below returns this field, not TextView's own value.
        this.maxLines = maxlines;

        // Resize text
        refreshTextSize();
    }

    /**
     * Only limits set through the overrides in this class are seen.
     */
    @Override
    public int getMaxLines() {
        return maxLines;
    }


    @Override
    public void setSingleLine() {
        // Set single line
        super.setSingleLine();

        this.maxLines = 1;

        // Resize text
        refreshTextSize();
    }

    @Override
    public void setSingleLine(boolean singleline) {
        // Set single line state
        super.setSingleLine(singleline);

        // Turning single-line off resets to no limit, not to an earlier limit.
        if (singleline) {
            this.maxLines = 1;
        } else {
            this.maxLines = -1;
        }

        // Resize text
        refreshTextSize();
    }

    @Override
    public void setLines(int lines) {
        // Set lines
        super.setLines(lines);

        this.maxLines = lines;

        // Resize text
        refreshTextSize();
    }

    /**
     * Converts to pixels for the new upper bound, using system resources when there is no context.
     * For example, 16sp at a scaled density of 2 gives 32 px.
     */
    @Override
    public void setTextSize(final int unit, final float size) {
        final Context c = getContext();
        Resources r;

        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }

        baseTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());

        // Clear the static cache
        textSizeCache.clear();

        // Resize text
        resizeText(getText().toString());
    }

    /**
     * Stored before super so the tester's StaticLayout wraps with the same spacing. This setter
     * does not trigger a resize.
     */
    @Override
    public void setLineSpacing(final float add, final float mult) {
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
        super.setLineSpacing(add, mult);
    }

    /**
     * Set the lower text size limit and invalidate the view.
     *
     * @param minTextSize The minimum desired size in pixels.
     */
    public void setMinTextSize(final float minTextSize) {
        this.minTextSize = minTextSize;
        // The size cache is not cleared here, so text lengths already cached keep their earlier
        // size.
        refreshTextSize();
    }

    private void refreshTextSize() {
        resizeText(getText().toString());
    }


    /**
     * Resize the text size with default width and height.
     *
     * @param text The text to fit in this TextView.
     */
    private void resizeText(final String text) {
        // False only while the constructor is still running.
        if (!autoSizeEnabled) {
            return;
        }

        final int widthLimit;

        final int minTextSize = (int) this.minTextSize;

        // Get width and height
        int heightLimit =
                getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        widthLimit = Math.max(0, getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight());

        // Before Lollipop, 2.5 × paddingSmall is also taken off both limits, but only when both
        // exceed it. With paddingSmall 8 that is 20, so 300 × 100 becomes 280 × 80.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            final int paddingSize = (int) (2.5f * paddingSmall);
            if (heightLimit > paddingSize && widthLimit > paddingSize) {
                contentWidth = widthLimit - paddingSize;
                heightLimit -= paddingSize;
            } else {
                contentWidth = widthLimit;
            }
        } else {
            contentWidth = widthLimit;
        }

        availableRect.right = contentWidth;
        availableRect.bottom = heightLimit;

        final int textSize =
                findMaxTextSize(
                        minTextSize, (int) baseTextSize, sizeTester, availableRect);


        // Call the standard size method; this will cause onMeasure to be called again
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Do a binary search for the appropriate text size that will neatly fit within the specified
     * available rectangle.
     * Will also recache text sizes
     *
     * @param minTextSize    Minimum text size.
     * @param maxTextSize    Maximum text size.
     * @param sizeTester     Interface to test if the text size is valid.
     * @param availableSpace The available space.
     * @return The maximum text size that fits the space.
     */
    private int findMaxTextSize(
            int minTextSize, final int maxTextSize, final SizeTester sizeTester, final RectF availableSpace) {
        // useCache is set true in initialize and not changed elsewhere in this class.
        if (!useCache) {
            return binarySearchSize(minTextSize, maxTextSize, sizeTester, availableSpace);
        }

        final String text = getText().toString();
        // The key is only the length, so different texts of equal length share one size until the
        // cache is cleared on a size change or setTextSize.
        final int key = text == null ? 0 : text.length();
        int size = textSizeCache.get(key);
        // SparseIntArray returns 0 for a missing key, so a stored 0 counts as a miss.
        if (size != 0) {
            return size;
        }

        size = binarySearchSize(minTextSize, maxTextSize, sizeTester, availableSpace);
        textSizeCache.put(key, size);
        lastTextSize = size;
        return size;
    }

    /**
     * Do a binary search for the best font size.
     *
     * @param minTextSize    Minimum text size.
     * @param maxTextSize    Maximum text size.
     * @param sizeTester     Interface to test if the text size is valid.
     * @param availableSpace The available space.
     * @return The maximum text size that fits the space.
     */
    private static int binarySearchSize(
            int minTextSize, final int maxTextSize, final SizeTester sizeTester, final RectF availableSpace) {
        // Only [minTextSize, maxTextSize - 1] is searched. If that range is empty, minTextSize is
        // returned.
        int lastBest = minTextSize;
        int lo = minTextSize;
        int hi = maxTextSize - 1;

        int mid;

        // For 10..20 where 15 fits and 16 does not: mid 14 fits and lo becomes 15. Mid 17 is too
        // big and hi becomes 16. Mid 15 fits and lo becomes 16. Mid 16 is too big, hi and lastBest
        // become 15, and 15 is returned.
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows int.
            mid = (lo + hi) >>> 1;
            final int midValCmp = sizeTester.compareToBounds(mid, availableSpace);

            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                lastBest = Math.max(hi, minTextSize);
            } else {
                // The tester in this class never returns 0.
                return mid;
            }
        }

        // Make sure to return last best (this is what happens when lo > hi)
        return lastBest;
    }

    @Override
    protected void onTextChanged(
            final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // Fires for each edit as well, so setText resizes both here and in its own override.
        refreshTextSize();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Cleared on every call, even when the size is unchanged. The resize below happens only on
        // a real change.
        textSizeCache.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            refreshTextSize();
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        }

        // The reported size is always the inset size, whatever super measured, and is 0 × 0 until
        // setInsetSize is called.
        setMeasuredDimension(widthInset, heightInset);

    }

    /**
     * Height comes first. paddingSmall is taken from each, so 500, 300 with paddingSmall 8 gives
     * 492 × 292.
     */
    public void setInsetSize(int height, int width) {
        heightInset = height - paddingSmall;
        widthInset = width - paddingSmall;
    }

    /**
     * This is the size from the last cache miss, which is not necessarily the size currently
     * applied.
     */
    public float getCurrentTextSize() {
        return lastTextSize;
    }

    /**
     * Interface for resizing tester.
     */
    private interface SizeTester {
        /**
         * This should generate a value for how it compares to the specified bounds.
         *
         * @param suggestedSize Size to test.
         * @param availableSpace Available space.
         * @return 1 if the suggested size is too big, 0 if it fits perfectly, -1 if it is too small.
         */
        int compareToBounds(final int suggestedSize, final RectF availableSpace);
    }

}
