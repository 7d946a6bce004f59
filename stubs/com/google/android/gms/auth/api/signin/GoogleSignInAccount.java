/*
 * Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInAccount: the Google
 * account signed in to the app and the scopes it granted.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInAccount {

    private final String mEmail;
    private final Set<Scope> mScopes = new HashSet<>();

    GoogleSignInAccount(String email, Set<String> scopes) {
        mEmail = email;
        for (String scope : scopes) {
            mScopes.add(new Scope(scope));
        }
    }

    public String getEmail() {
        return mEmail;
    }

    public Set<Scope> getGrantedScopes() {
        return mScopes;
    }
}
