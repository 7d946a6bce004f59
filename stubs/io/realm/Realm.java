/*
 * Stand-in for Realm (io.realm.Realm of realm-android). The real library's native core does not load on this
 * JVM, so this keeps the stored objects in memory, answers the queries on them, and writes them with Gson to
 * a JSON file in the folder given to init(Context) (the app's files folder) after each committed
 * transaction. Queries hand back the stored objects themselves, so changes made to them are kept.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** Fields marked @Ignore are not stored, as in Realm. */
    private static final Gson GSON = new GsonBuilder().serializeSpecialFloatingPointValues()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(Ignore.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> c) {
                    return false;
                }
            }).create();

    private static File sFolder;
    private static RealmConfiguration sDefaultConfig;
    private static Realm sDefault;

    private final File mFile;
    private final RealmConfiguration mConfig;
    private final Map<Class<?>, List<Object>> mTables = new LinkedHashMap<>();

    /** A new folder (another app, or another test) starts from what that folder holds. */
    public static synchronized void init(Context context) {
        File folder = context.getFilesDir();
        if (!folder.equals(sFolder)) {
            sFolder = folder;
            sDefault = null;
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration config) {
        sDefaultConfig = config;
    }

    /** One Realm, "default.realm" in the folder given to init, shared as Realm shares it on a thread. */
    public static synchronized Realm getDefaultInstance() {
        // Every thread gets this same object, while Realm gives each thread its own instance and
        // throws when one is used on another thread.
        if (sDefault == null) {
            sDefault = new Realm(new File(sFolder, "default.realm"), sDefaultConfig);
        }
        return sDefault;
    }

    private Realm(File file, RealmConfiguration config) {
        mFile = file;
        mConfig = config;
        load();
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    /** Runs the transaction and writes the Realm's file; on an exception the last written state comes back. */
    public synchronized void executeTransaction(Transaction transaction) {
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            // Reloading makes new objects from the file, so objects fetched earlier are no longer
            // in the tables and later changes to them are lost; after Realm cancels a transaction,
            // objects fetched earlier stay valid.
            load();
            throw e;
        }
        save();
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    /** Runs later on this thread's looper (the main one when it has none); the callbacks follow on it. */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                       final Transaction.OnError onError) {
        // Realm runs the transaction on a background thread; here it runs later on this looper, so
        // a long one blocks the thread that posted it.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                try {
                    executeTransaction(transaction);
                } catch (Throwable e) {
                    if (onError != null) {
                        onError.onError(e);
                    } else {
                        Log.e("Realm", "Transacción fallida", e);
                    }
                    return;
                }
                if (onSuccess != null) {
                    onSuccess.onSuccess();
                }
            }
        });
    }

    public <E> E copyToRealm(E object) {
        return insert(object, false);
    }

    /** Matched by the @PrimaryKey field: an object already stored takes the new values and is returned. */
    public <E> E copyToRealmOrUpdate(E object) {
        return insert(object, true);
    }

    @SuppressWarnings("unchecked")
    private synchronized <E> E insert(E object, boolean update) {
        Class<E> type = (Class<E>) object.getClass();
        E copy = manage(GSON.fromJson(GSON.toJsonTree(object, type), type));
        Field key = primaryKey(type);
        // With no @PrimaryKey field the object is just added, even for copyToRealmOrUpdate, which
        // Realm refuses with an IllegalArgumentException.
        if (key != null) {
            Object id = get(key, copy);
            for (Object row : table(type)) {
                if (id == null ? get(key, row) == null : id.equals(get(key, row))) {
                    if (!update) {
                        // Realm throws a RealmPrimaryKeyConstraintException here, not an
                        // IllegalArgumentException.
                        throw new IllegalArgumentException("Ya existe un " + type.getSimpleName() + " con clave " + id);
                    }
                    for (Field f : fields(type)) {
                        set(f, row, get(f, copy));
                    }
                    return (E) row;
                }
            }
        }
        table(type).add(copy);
        return copy;
    }

    /** A copy that no Realm manages, as Realm's copyFromRealm gives: changes to it are not stored. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object, object.getClass()), object.getClass());
    }

    public synchronized <E> E createObject(Class<E> type) {
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            // A class with a @PrimaryKey is created here with its default key value, while Realm
            // throws and asks for createObject(Class, Object) for such a class.
            E object = manage(constructor.newInstance());
            table(type).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized void delete(Class<?> type) {
        table(type).clear();
    }

    @Override
    public void close() {
        // The one instance is shared (see getDefaultInstance): nothing to release.
    }

    synchronized List<Object> table(Class<?> type) {
        List<Object> rows = mTables.get(type);
        if (rows == null) {
            rows = new ArrayList<>();
            mTables.put(type, rows);
        }
        return rows;
    }

    synchronized void remove(Object object) {
        for (Iterator<Object> it = table(object.getClass()).iterator(); it.hasNext(); ) {
            if (it.next() == object) {
                it.remove();
            }
        }
    }

    private <E> E manage(E object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).managedBy = this;
        }
        return object;
    }

    private synchronized void load() {
        mTables.clear();
        if (!mFile.exists()) {
            return;
        }
        try (Reader in = new InputStreamReader(new FileInputStream(mFile), "UTF-8")) {
            JsonObject root = new JsonParser().parse(in).getAsJsonObject();
            JsonObject classes = root.getAsJsonObject("classes");
            long version = root.get("version").getAsLong();
            // With no migration an older file is read as it stands, and a file with a newer
            // version than the configuration is read too; Realm throws for both.
            if (version < mConfig.schemaVersion && mConfig.migration != null) {
                mConfig.migration.migrate(new DynamicRealm(new RealmSchema(classes)), version, mConfig.schemaVersion);
            }
            for (Map.Entry<String, JsonElement> e : classes.entrySet()) {
                Class<?> type = Class.forName(e.getKey(), true, Realm.class.getClassLoader());
                List<Object> rows = table(type);
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(manage(GSON.fromJson(row, type)));
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("No se pudo leer " + mFile, e);
        }
    }

    private void save() {
        JsonObject classes = new JsonObject();
        for (Map.Entry<Class<?>, List<Object>> e : mTables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (Object row : e.getValue()) {
                rows.add(GSON.toJsonTree(row, e.getKey()));
            }
            classes.add(e.getKey().getName(), rows);
        }
        JsonObject root = new JsonObject();
        root.addProperty("version", mConfig.schemaVersion);
        root.add("classes", classes);
        File tmp = new File(mFile.getPath() + ".tmp");
        mFile.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8")) {
            GSON.toJson(root, out);
        } catch (IOException e) {
            throw new IllegalStateException("No se pudo escribir " + mFile, e);
        }
        if (!tmp.renameTo(mFile)) {
            throw new IllegalStateException("No se pudo escribir " + mFile);
        }
    }

    // Reflection on the model classes' own fields (those that Realm stores).

    static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && f.getAnnotation(Ignore.class) == null) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Campo '" + name + "' no existe en " + type.getSimpleName());
    }

    private static Field primaryKey(Class<?> type) {
        for (Field f : fields(type)) {
            if (f.getAnnotation(PrimaryKey.class) != null) {
                return f;
            }
        }
        return null;
    }

    static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object object, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
