// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.ui.PlayerControlView: a plain frame.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows no controls, unlike ExoPlayer's playback controller.
 */
public class PlayerControlView extends FrameLayout {

    public PlayerControlView(Context context) {
        super(context);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface VisibilityListener {

        void onVisibilityChange(int visibility);
    }
}
