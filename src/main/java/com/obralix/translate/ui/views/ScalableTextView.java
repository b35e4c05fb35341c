/*
 * AutofitTextView that draws four red bars over its text, one centred on each side and set in from
 * the edges by edgeMargin. Sizes come from dimension resources once in the constructor. Every
 * onDraw recomputes the bar rectangles from the current drawing rect.
 */
package com.obralix.translate.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.obralix.translate.R;

import me.autofit.AutofitTextView;

public class ScalableTextView extends AutofitTextView {

    private Paint borderPaint;
    private int edgeMargin;
    /**
     * Vertical bars sit on the left and right sides, and horizontal bars on the top and bottom.
     */
    private int verticalEdgeThickness, horizontalEdgeThickness, verticalEdgeLength, horizontalEdgeLength;

    public ScalableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint = getBorderEdgePaint();
        edgeMargin = getResources().getDimensionPixelSize(R.dimen.spacing_tiny);
        verticalEdgeThickness = getResources().getDimensionPixelSize(R.dimen.spacing_tiny);
        horizontalEdgeThickness = getResources().getDimensionPixelSize(R.dimen.spacing_tiny);
        verticalEdgeLength = getResources().getDimensionPixelSize(R.dimen.spacing_huge);
        horizontalEdgeLength = getResources().getDimensionPixelSize(R.dimen.spacing_huge);
    }

    /**
     * A new Paint uses fill style, so the rectangles are drawn solid.
     */
    private static Paint getBorderEdgePaint() {
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first so the bars paint over it.
        super.onDraw(canvas);
        drawEdges(canvas);

    }

    private void drawEdges(Canvas canvas) {
        // Only the width and height of this rect are used, so the bars are placed relative to a
        // zero origin.
        Rect drawingRect = new Rect();
        getDrawingRect(drawingRect);
        //draw left edge
        Rect leftEdge = new Rect();
        // Centres the bar vertically. For height 200 and length 64, top is 68 and bottom is 132.
        leftEdge.top = (drawingRect.height() - verticalEdgeLength) / 2;
        leftEdge.bottom = leftEdge.top + verticalEdgeLength;
        // Centres the bar's thickness on x = edgeMargin. With margin 4 and thickness 4, the left
        // edge is 2 and the right edge is 6. Integer halving with odd thickness 5 gives 2 to 7.
        leftEdge.left = edgeMargin - verticalEdgeThickness / 2;
        leftEdge.right = leftEdge.left + verticalEdgeThickness;
        canvas.drawRect(leftEdge, borderPaint);

        //draw top edge
        Rect topEdge = new Rect();
        topEdge.top = edgeMargin - horizontalEdgeThickness / 2;
        topEdge.bottom = topEdge.top + horizontalEdgeThickness;
        topEdge.left = (drawingRect.width() - horizontalEdgeLength) / 2;
        topEdge.right = topEdge.left + horizontalEdgeLength;
        canvas.drawRect(topEdge, borderPaint);

        //draw right edge
        Rect rightEdge = new Rect();
        rightEdge.top = (drawingRect.height() - verticalEdgeLength) / 2;
        rightEdge.bottom = rightEdge.top + verticalEdgeLength;
        // Mirrors the left bar around x = width - edgeMargin. For width 300, margin 4 and
        // thickness 4, it runs from 294 to 298.
        rightEdge.left = drawingRect.width() - edgeMargin - verticalEdgeThickness / 2;
        rightEdge.right = rightEdge.left + verticalEdgeThickness;
        canvas.drawRect(rightEdge, borderPaint);

        //draw bottom edge
        Rect bottomEdge = new Rect();
        // Mirrors the top bar around y = height - edgeMargin.
        bottomEdge.top = drawingRect.height() - edgeMargin - horizontalEdgeThickness / 2;
        bottomEdge.bottom = bottomEdge.top + horizontalEdgeThickness;
        bottomEdge.left = (drawingRect.width() - horizontalEdgeLength) / 2;
        bottomEdge.right = bottomEdge.left + horizontalEdgeLength;
        canvas.drawRect(bottomEdge, borderPaint);

    }
}
