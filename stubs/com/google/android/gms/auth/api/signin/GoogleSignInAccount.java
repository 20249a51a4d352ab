// Stand-in for GoogleSignInAccount: an account that carries only an ID token.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    /** For tests: build the account that GoogleSignIn.setTestAccount hands out. */
    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
