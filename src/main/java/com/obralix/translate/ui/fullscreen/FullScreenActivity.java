/*
 * Shows one piece of text across the full screen in an AutoResizeTextView and closes on a tap.
 * onCreate passes the display size to the text view, sets the bar colors, and shows the trimmed
 * TEXT extra. Half a second later it turns on scrolling if the fitted text came out small. No
 * presenter is used, and the bindings made in onCreate are released in onDestroy.
 */
package com.obralix.translate.ui.fullscreen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obralix.translate.R;
import com.obralix.translate.ui.base.BaseActivity;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.views.AutoResizeTextView;

public class FullScreenActivity extends BaseActivity {

    @BindView(R.id.autofit_text_view)
    AutoResizeTextView autofitTextView;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The size is in pixels and covers the default display.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        setContentView(R.layout.activity_full_screen);
        unbinder = ButterKnife.bind(this);

        autofitTextView.setInsetSize(size.x, size.y);

        setWindowColors(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Without a non-null TEXT extra the view keeps its layout text and no scroll check is
            // scheduled.
            if (intent.hasExtra("TEXT") && intent.getStringExtra("TEXT") != null) {
                autofitTextView.setText(intent.getStringExtra("TEXT").trim());
                // The delay lets the view lay out and settle its text size before that size is
                // read.
                autofitTextView.postDelayed(() -> enableScrollingIfSmall(), 500);
            }
        }
    }

    private void enableScrollingIfSmall() {
        // At a text size of 24 or less, scrolling is turned on so text past the view's bounds can
        // be reached. A screen closed before this runs has been unbound, and nothing is done.
        if (autofitTextView != null && autofitTextView.getCurrentTextSize() <= 24) {
            autofitTextView.setVerticalScrollBarEnabled(true);
            autofitTextView.setMovementMethod(new ScrollingMovementMethod());
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls autofitTextView, which the delayed check tests for.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @OnClick(R.id.ll_full_screen)
    void onFinishView() {
        if (allowClick()) finish();
    }

    /**
     * setStatusBarColor and setNavigationBarColor exist only from API 21, hence the runtime check;
     * the flag must be added for the window to draw those bars in the given color.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setWindowColors(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimary));
            window.setNavigationBarColor(activity.getResources().getColor(R.color.colorPrimary));
        }
    }
}
