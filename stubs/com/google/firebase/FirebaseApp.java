// Stand-in for Firebase's com.google.firebase.FirebaseApp: holds the application Context, which
// FirebaseInitProvider hands over when the app starts (the manifest declares the provider).
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized: the manifest must"
                    + " declare the provider com.google.firebase.provider.FirebaseInitProvider");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
