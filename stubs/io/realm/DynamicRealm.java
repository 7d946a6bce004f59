/*
 * Stand-in for Realm's io.realm.DynamicRealm: the stored data as a migration sees it.
 */
package io.realm;

public class DynamicRealm {

    private final RealmSchema mSchema;

    DynamicRealm(RealmSchema schema) {
        mSchema = schema;
    }

    public RealmSchema getSchema() {
        return mSchema;
    }
}
