// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), FirebaseCrashlytics.
// No crash-report service exists here: recorded exceptions go nowhere.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
    }
}
