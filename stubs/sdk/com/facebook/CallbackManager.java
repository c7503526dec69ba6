// Stand-in for the Facebook SDK (com.facebook.android:facebook-core), CallbackManager.
// Hands activity results to the callback registered for their request code (see LoginManager).
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
