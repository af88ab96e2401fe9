/*
 * Tap callback that carries a position and a second int, whichOne.
 */
package com.a041.alphafile4.adapter;

public interface OnTapListener2 {
    void onTapView(int position, int whichOne);
}
