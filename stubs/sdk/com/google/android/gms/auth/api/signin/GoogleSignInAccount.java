// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), GoogleSignInAccount.
// The stand-in sign-in never yields an account (see GoogleSignIn); only the read members exist.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private String idToken;
    private String email;

    private GoogleSignInAccount() {
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }
}
