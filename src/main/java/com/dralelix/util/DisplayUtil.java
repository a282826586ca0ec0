/*
 * Converts display units for layout code; both methods read the metrics of the context's
 * resources.
 */
package com.dralelix.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DisplayUtil {

    /**
     * The screen's width and height in pixels.
     */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 50dp at density 2.625 is
        // 131.25 + 0.5, so 131.
        return (int) (dpValue * scale + 0.5f);
    }
}
