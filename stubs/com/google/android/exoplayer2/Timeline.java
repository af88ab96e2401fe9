// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.Timeline: the windows (media items)
// the player has prepared.
package com.google.android.exoplayer2;

public class Timeline {

    private final int windowCount;

    Timeline(int windowCount) {
        this.windowCount = windowCount;
    }

    public int getWindowCount() {
        return windowCount;
    }

    public static final class Window {
    }
}
