package com.a041.alphafile4.entities;

/**
 * The event ViewModelForReceived posts; it carries the same fields as HomeActivityEvent.
 */
public class EventForReceived extends HomeActivityEvent {
}
