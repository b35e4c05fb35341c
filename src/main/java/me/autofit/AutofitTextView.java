package me.autofit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A {@link TextView} whose text shrinks to fit its width and maximum line count, through
 * {@link AutofitHelper} (attributes minTextSize, precision and sizeToFit).
 */
@SuppressLint("AppCompatCustomView")
public class AutofitTextView extends TextView {

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AutofitHelper.create(this, attrs, 0);
    }
}
