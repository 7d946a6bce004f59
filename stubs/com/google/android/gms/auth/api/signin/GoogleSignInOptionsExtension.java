/*
 * Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension: the
 * scopes an API (such as Fit, see FitnessOptions) asks of the signed-in account.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public interface GoogleSignInOptionsExtension {
    List<Scope> getImpliedScopes();
}
