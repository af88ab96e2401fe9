// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.ui.DefaultTimeBar: a plain view.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, unlike ExoPlayer's seek bar.
 */
public class DefaultTimeBar extends View {

    public DefaultTimeBar(Context context) {
        super(context);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
