/*
 * Stand-in for the AVLoadingIndicatorView library, which no registry serves: a plain circle that
 * smoothToShow and smoothToHide show and hide.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(0xFFC2185B);
  }

  /**
   * Shows at once; the library also fades the view in.
   */
  public void smoothToShow() {
    setVisibility(VISIBLE);
  }

  public void smoothToHide() {
    setVisibility(GONE);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int size = (int) (48 * getResources().getDisplayMetrics().density);
    setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
  }

  /**
   * A still circle, where the library draws an animated indicator.
   */
  @Override protected void onDraw(Canvas canvas) {
    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
  }
}
