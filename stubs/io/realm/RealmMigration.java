/*
 * Stand-in for Realm's io.realm.RealmMigration: run when a stored file has an older schema version.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
