// Stand-in for Firebase Analytics' com.google.firebase.analytics.FirebaseAnalytics: every event is
// kept in memory (LOGGED_EVENTS, in order) and written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    /** Each event's name and parameters (null when none were given). */
    public static final List<Pair<String, Bundle>> LOGGED_EVENTS = Collections.synchronizedList(new ArrayList<>());

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        LOGGED_EVENTS.add(new Pair<>(name, params));
        Log.i("FirebaseAnalytics", "logEvent " + name + (params != null ? " " + params : ""));
    }
}
