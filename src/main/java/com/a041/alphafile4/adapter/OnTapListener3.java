/*
 * Tap callback carrying a path, a position and a type.
 */
package com.a041.alphafile4.adapter;

public interface OnTapListener3 {
    void onTapView(String path, int position, int type);
}
