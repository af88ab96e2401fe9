/*
 * Abstract list entry whose subclasses report their kind through getType, with three int kind
 * codes.
 */
package com.a041.whatsfile.entities;

public abstract class ListItem {

    public abstract int getType();

    public static final int TYPE_AUDIO = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_OTHER = 2;

}
