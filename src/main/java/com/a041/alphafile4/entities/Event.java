package com.a041.alphafile4.entities;

/**
 * Wraps a value posted through LiveData so that it is acted on once: an observer attached again
 * (for example after a rotation) gets null instead of the same value.
 */
public class Event<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Returns the content the first time it is called, and null on every later call.
     */
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
