// Stand-in for the Facebook SDK (com.facebook.android:facebook-core), AccessToken.
// No Facebook login service exists here, so there is never a current token (see LoginManager).
package com.facebook;

public final class AccessToken {
    private final String token;

    private AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }
}
