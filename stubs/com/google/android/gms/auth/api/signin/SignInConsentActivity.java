/*
 * Stand-in for Google Play services' sign-in and consent screen: the stand-in's own activity, with no view. It
 * grants the asked scopes to the given account, else to the device's first Google account (AccountManager, type
 * "com.google"), and finishes with RESULT_OK; with no Google account on the device it finishes with
 * RESULT_CANCELED. Once Fit scopes are granted, Fit starts recording steps (see FitStepRecorder).
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.fitness.FitStepRecorder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SignInConsentActivity extends Activity {

    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_SCOPES = "scopes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = getIntent().getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
            email = accounts.length > 0 ? accounts[0].name : null;
        }
        if (email == null) {
            setResult(RESULT_CANCELED);
        } else {
            SharedPreferences prefs = GoogleSignIn.prefs(this);
            Set<String> scopes = new HashSet<>();
            if (email.equals(prefs.getString("email", null))) {
                scopes.addAll(prefs.getStringSet("scopes", new HashSet<String>()));
            }
            ArrayList<String> asked = getIntent().getStringArrayListExtra(EXTRA_SCOPES);
            if (asked != null) {
                scopes.addAll(asked);
            }
            prefs.edit().putString("email", email).putStringSet("scopes", scopes).commit();
            FitStepRecorder.start(this);
            setResult(RESULT_OK);
        }
        finish();
    }
}
