/*
 * Stand-in for anthonycr's AnimatedProgressBar (not served here): a plain horizontal progress bar
 * without the animation; setProgress(int) comes from ProgressBar.
 */
package com.anthonycr.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AnimatedProgressBar extends ProgressBar {

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
