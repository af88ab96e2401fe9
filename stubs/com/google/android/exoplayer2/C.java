// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.C (the 2.9-2.11 API the app calls is
// not served here).
package com.google.android.exoplayer2;

public final class C {

    public static final int INDEX_UNSET = -1;
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
