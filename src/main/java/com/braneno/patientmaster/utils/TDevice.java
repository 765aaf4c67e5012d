/*
 * Converts dp to pixels with the system display density, without rounding and without needing a
 * Context.
 */
package com.braneno.patientmaster.utils;

import android.content.res.Resources;

/**
 * 设备相关的换算，不需要 Context
 */
public class TDevice {

    private TDevice() {}

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
