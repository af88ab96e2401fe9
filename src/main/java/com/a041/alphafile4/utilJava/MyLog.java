/*
 * Takes a tag and a message for debug logging, and discards both.
 */
package com.a041.alphafile4.utilJava;

public class MyLog {

    public static final void d(String t, String m){
    }

}
