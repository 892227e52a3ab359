package com.Selrilia.NoRoot.util;

import android.content.Context;

public class DpUtils {

    /**
     * Density-independent pixels to pixels for the screen density: 120 dp is 240 px at 2x.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
