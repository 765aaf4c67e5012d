/*
 * Converts dp to pixels and pixels to sp with the display density of the given context.
 */
package com.braneno.patientmaster.utils;

import android.content.Context;

/**
 * 尺寸单位换算
 */
public class DisplayTool {

    private DisplayTool() {}

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 3 dp at density 1.5 gives 5 px, not 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
