/*
 * Autocomplete text field that reports short taps to an optional OnPreFocusListener. The check
 * runs before the superclass handles the same touch event. A tap counts when a down is followed by
 * an up without a cancel, faster than the system long-press timeout.
 */
package com.obralix.translate.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class SearchView extends AppCompatAutoCompleteTextView {

    private OnPreFocusListener preFocusListener;
    private long touchDownTime;
    private boolean touchActive;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreFocusListener(OnPreFocusListener listener) {
        this.preFocusListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                touchActive = false;
                break;
            // Only an up that follows a down with no cancel can fire. Long presses are skipped.
            case MotionEvent.ACTION_UP:
                if (touchActive) {
                    if (!isLongPress()) {
                        if (preFocusListener != null)
                            preFocusListener.onPreFocus();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // The wall-clock time is stored so that isLongPress can measure the press length
                // at release.
                touchDownTime = System.currentTimeMillis();
                touchActive = true;
                break;
        }
        // The superclass always receives every event, so the listener only observes the touch and
        // does not consume it.
        return super.onTouchEvent(event);
    }

    private boolean isLongPress() {
        long pressDuration = System.currentTimeMillis() - touchDownTime;
        // With a 500 ms timeout, a 499 ms press counts as a tap and a 500 ms press counts as a
        // long press.
        return pressDuration >= ViewConfiguration.getLongPressTimeout();
    }


    public interface OnPreFocusListener {
        void onPreFocus();
    }
}
