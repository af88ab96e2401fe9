package com.a041.alphafile4.entities;

/**
 * A dialog answer: which button or item (event, code), the dialog's tag, the state of its option
 * checkbox and the action the dialog was opened for.
 */
public class DialogEvent {

    private String event;
    private int code;
    private String tag;
    private boolean isChecked;
    private int action;

    public DialogEvent(String event, int code, String tag, boolean isChecked, int action) {
        this.event = event;
        this.code = code;
        this.tag = tag;
        this.isChecked = isChecked;
        this.action = action;
    }

    public String getEvent() {
        return event;
    }

    public int getCode() {
        return code;
    }

    public String getTag() {
        return tag;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int getAction() {
        return action;
    }
}
