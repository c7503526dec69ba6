// Stand-in for the Facebook SDK (com.facebook.android:facebook-login), LoginResult.
// The stand-in login never succeeds (see LoginManager); only the read member exists.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    private LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
