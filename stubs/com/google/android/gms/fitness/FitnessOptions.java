/*
 * Stand-in for Google Play services' com.google.android.gms.fitness.FitnessOptions: the Fit data types the app
 * asks to read from the signed-in account, one scope (named after the type) each.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;

public class FitnessOptions implements GoogleSignInOptionsExtension {

    public static final int ACCESS_READ = 0;

    private final List<Scope> mScopes = new ArrayList<>();

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return mScopes;
    }

    public static class Builder {
        private final FitnessOptions mOptions = new FitnessOptions();

        public Builder addDataType(DataType type, int access) {
            Scope scope = new Scope(type.getName());
            if (!mOptions.mScopes.contains(scope)) {
                mOptions.mScopes.add(scope);
            }
            return this;
        }

        public FitnessOptions build() {
            return mOptions;
        }
    }
}
