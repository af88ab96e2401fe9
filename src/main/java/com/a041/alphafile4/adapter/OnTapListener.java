/*
 * Callback for a tapped row, which receives a position.
 */
package com.a041.alphafile4.adapter;

public interface  OnTapListener {
    void onTapView(int position);
}
