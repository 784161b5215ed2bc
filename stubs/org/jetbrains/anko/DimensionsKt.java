/* Stand-in for anko's dimension helpers, which no registry serves: sp in pixels. */
package org.jetbrains.anko;

import android.content.Context;

public final class DimensionsKt {

  public static int sp(Context context, int value) {
    return sp(context, (float) value);
  }

  public static int sp(Context context, float value) {
    return (int) (value * context.getResources().getDisplayMetrics().scaledDensity);
  }
}
