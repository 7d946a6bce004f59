/*
 * Stand-in for Realm's io.realm.RealmSchema: classes by simple name, over the stored JSON rows of a Realm file.
 */
package io.realm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class RealmSchema {

    private final JsonObject mClasses;

    RealmSchema(JsonObject classes) {
        mClasses = classes;
    }

    /** A new class has no stored rows yet. */
    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(new JsonArray());
    }

    /** Every model class is in the schema; one with nothing stored has no rows to change. */
    public RealmObjectSchema get(String className) {
        for (Map.Entry<String, JsonElement> e : mClasses.entrySet()) {
            if (e.getKey().equals(className) || e.getKey().endsWith("." + className) || e.getKey().endsWith("$" + className)) {
                return new RealmObjectSchema(e.getValue().getAsJsonArray());
            }
        }
        return new RealmObjectSchema(new JsonArray());
    }
}
