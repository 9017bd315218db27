/*
 * Converts dp to pixels with the system display density, e.g. 8dp at density 3 gives 24px.
 */
package com.example.myzce.utils;

import android.content.res.Resources;

public class DenistyUtils {

    public static float dip2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
