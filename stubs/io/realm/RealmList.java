/*
 * Stand-in for Realm's io.realm.RealmList: a plain list (so Gson reads and writes it) that a stored object
 * keeps as one of its fields.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
