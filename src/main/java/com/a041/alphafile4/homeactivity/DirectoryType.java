/*
 * Enumerates four directory categories: received, sent, all and duplicate.
 */
package com.a041.alphafile4.homeactivity;

public enum DirectoryType {
    RECEIVED,
    SENT,
    ALL,
    DUPLICATE
}
