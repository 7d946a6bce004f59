/*
 * Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignIn: sign-in needs Google
 * Play services, so the signed-in account and its granted scopes are kept in the app's SharedPreferences.
 * requestPermissions starts SignInConsentActivity for a result; it grants the scopes to a Google account of the
 * device (AccountManager, type "com.google").
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashSet;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String email = prefs.getString("email", null);
        return email == null ? null : new GoogleSignInAccount(email, prefs.getStringSet("scopes", new HashSet<String>()));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return account != null && account.getGrantedScopes().containsAll(extension.getImpliedScopes());
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          GoogleSignInOptionsExtension extension) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : extension.getImpliedScopes()) {
            scopes.add(scope.getScopeUri());
        }
        activity.startActivityForResult(new Intent(activity, SignInConsentActivity.class)
                .putExtra(SignInConsentActivity.EXTRA_EMAIL, account == null ? null : account.getEmail())
                .putStringArrayListExtra(SignInConsentActivity.EXTRA_SCOPES, scopes), requestCode);
    }
}
