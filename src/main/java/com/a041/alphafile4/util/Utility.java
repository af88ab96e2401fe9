package com.a041.alphafile4.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Grid column counts from the screen width in dp.
 */
public class Utility {

    /**
     * One column per 100 dp, e.g. 3 columns on a 360 dp wide screen.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (dpWidth / 100);
    }

    /**
     * One column per 180 dp (larger cells), e.g. 2 columns on a 360 dp wide screen.
     */
    public static int calculateNoOfColumnsLarge(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (dpWidth / 180);
    }
}
