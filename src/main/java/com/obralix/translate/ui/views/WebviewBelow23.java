/*
 * WebView that passes each scroll-position change to one optional listener, through its own nested
 * listener type. Setting a new listener replaces the old one, and null stops the callbacks.
 */
package com.obralix.translate.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WebviewBelow23 extends WebView {

  private OnScrollChangeListener scrollChangeListener;

  public WebviewBelow23(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    // The listener runs after the superclass handler, so it sees the scroll state already updated,
    // with old and new offsets.
    if (scrollChangeListener != null)
      scrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
  }

  public void setOnScrollChangeListener(OnScrollChangeListener listener) {
    scrollChangeListener = listener;
  }

  public OnScrollChangeListener getOnScrollChangeListener() {
    return scrollChangeListener;
  }

  public interface OnScrollChangeListener {

    void onScrollChange(WebView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
  }
}
