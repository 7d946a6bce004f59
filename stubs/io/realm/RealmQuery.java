/*
 * Stand-in for Realm's io.realm.RealmQuery: the conditions the app uses, checked against the stored objects'
 * fields (Java field names) in the order the objects were stored.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {

    private final Realm mRealm;
    private final Class<E> mType;
    private final List<Object[]> mConditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> type) {
        mRealm = realm;
        mType = type;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        mConditions.add(new Object[]{Realm.field(mType, field), value, true});
        return this;
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        mConditions.add(new Object[]{Realm.field(mType, field), value, false});
        return this;
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        // This is a snapshot: objects stored or changed later neither join nor leave it, unlike
        // Realm's live RealmResults.
        RealmResults<E> results = new RealmResults<>();
        results.addAll(rows());
        return results;
    }

    /** The largest value of a numeric field among the matches, or null when nothing matches. */
    public Number max(String fieldName) {
        Field f = Realm.field(mType, fieldName);
        Double max = null;
        for (E row : rows()) {
            Number n = (Number) Realm.get(f, row);
            if (n != null && (max == null || n.doubleValue() > max)) {
                max = n.doubleValue();
            }
        }
        Class<?> t = f.getType();
        boolean whole = t == int.class || t == long.class || t == short.class || t == byte.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class;
        // A float field gives a Double here, while Realm returns a Float for it; whole-number
        // fields give a Long in both.
        return max == null ? null : whole ? (Number) max.longValue() : max;
    }

    @SuppressWarnings("unchecked")
    private List<E> rows() {
        List<E> rows = new ArrayList<>();
        synchronized (mRealm) {
            for (Object row : mRealm.table(mType)) {
                if (matches(row)) {
                    rows.add((E) row);
                }
            }
        }
        return rows;
    }

    private boolean matches(Object row) {
        for (Object[] c : mConditions) {
            if (same(Realm.get((Field) c[0], row), c[1]) != (Boolean) c[2]) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            boolean decimal = a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float;
            return decimal ? ((Number) a).doubleValue() == ((Number) b).doubleValue()
                    : ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }
}
