package com.a041.alphafile4.videoplayeractivity;

/**
 * BaseFragment implements this with an empty default.
 */
public interface OnBackPressed {

    //called by the player activity when going back, so the fragment can set the result

    void onBackPressed();

}
