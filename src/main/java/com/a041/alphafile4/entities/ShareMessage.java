package com.a041.alphafile4.entities;

/**
 * A share text as stored in the database; the no-arg constructor and the getter/setter pair are
 * what the database mapper needs.
 */
public class ShareMessage {

    private String text;

    public ShareMessage() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
