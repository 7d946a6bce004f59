/*
 * Stand-in for Realm's io.realm.RealmObject: the base of the stored model classes.
 */
package io.realm;

public abstract class RealmObject {

    /** The Realm that stores this object; null while it is not stored. Not written by Gson. */
    transient Realm managedBy;

    public void deleteFromRealm() {
        if (managedBy == null) {
            throw new IllegalStateException("El objeto no está guardado en Realm");
        }
        managedBy.remove(this);
        managedBy = null;
    }
}
