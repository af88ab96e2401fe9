package com.a041.alphafile4.zoomage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable image view of the pager, under the name its layout and binding use.
 */
public class ZoomageView extends com.jsibbold.zoomage.ZoomageView {

    public ZoomageView(Context context) {
        super(context);
    }

    public ZoomageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
