/*
 * Stand-in for Realm's io.realm.RealmObjectSchema: changes the stored JSON rows of one class. A field that is
 * added reads as its Java default (0, false or null), as Realm gives it.
 */
package io.realm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class RealmObjectSchema {

    private final JsonArray mRows;

    RealmObjectSchema(JsonArray rows) {
        mRows = rows;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> type, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema schema) {
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        for (JsonElement row : mRows) {
            ((JsonObject) row).remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema renameField(String from, String to) {
        for (JsonElement row : mRows) {
            JsonElement value = ((JsonObject) row).remove(from);
            if (value != null) {
                ((JsonObject) row).add(to, value);
            }
        }
        return this;
    }
}
