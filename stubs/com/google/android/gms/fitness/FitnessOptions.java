/*
 * Stand-in for Google Play services' com.google.android.gms.fitness.FitnessOptions: the Fit data types (and
 * read or write access) the app asks of the signed-in account, one scope each.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;

public class FitnessOptions implements GoogleSignInOptionsExtension {

    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    static final String SCOPE_PREFIX = "https://www.googleapis.com/auth/fitness/";

    private final List<Scope> mScopes;

    private FitnessOptions(List<Scope> scopes) {
        mScopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return mScopes;
    }

    public static class Builder {
        private final List<Scope> mScopes = new ArrayList<>();

        public Builder addDataType(DataType type, int access) {
            Scope scope = new Scope(SCOPE_PREFIX + type.getName() + (access == ACCESS_WRITE ? ".write" : ".read"));
            if (!mScopes.contains(scope)) {
                mScopes.add(scope);
            }
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new ArrayList<>(mScopes));
        }
    }
}
