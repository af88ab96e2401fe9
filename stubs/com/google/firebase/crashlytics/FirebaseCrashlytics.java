// Stand-in for Firebase Crashlytics' com.google.firebase.crashlytics.FirebaseCrashlytics: every
// non-fatal report is kept in memory (RECORDED_EXCEPTIONS, in order) and written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {

    public static final List<Throwable> RECORDED_EXCEPTIONS = Collections.synchronizedList(new ArrayList<>());

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
        RECORDED_EXCEPTIONS.add(throwable);
        Log.w("FirebaseCrashlytics", "recordException", throwable);
    }
}
