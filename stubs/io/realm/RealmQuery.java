// Stand-in for io.realm.RealmQuery (Realm Java cannot run on the JVM): conditions on model fields,
// read by name, joined with AND, with an optional sort.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private interface Condition {
        boolean matches(Object row);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return addCompare(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return addCompare(fieldName, value, 1, true);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return addCompare(fieldName, value, -1, false);
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = RealmStore.field(clazz, fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    Class<E> getModelClass() {
        return clazz;
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> result = new ArrayList<>();
        for (Object row : realm.mStore.rows(clazz)) {
            boolean match = true;
            for (Condition condition : conditions) {
                if (!condition.matches(row)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                result.add((E) row);
            }
        }
        if (sortField != null) {
            final Field field = sortField;
            Comparator<E> comparator = (a, b) -> compareValues(RealmStore.read(field, a), RealmStore.read(field, b));
            Collections.sort(result, sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        }
        return result;
    }

    private RealmQuery<E> addEqual(String fieldName, Object value) {
        // The name is looked up only among the model class's own fields, so a dotted path through
        // a linked object, which Realm accepts, fails here as an unknown field.
        final Field field = RealmStore.field(clazz, fieldName);
        conditions.add(row -> valuesEqual(RealmStore.read(field, row), value));
        return this;
    }

    private RealmQuery<E> addCompare(String fieldName, Object value, int sign, boolean orEqual) {
        final Field field = RealmStore.field(clazz, fieldName);
        conditions.add(row -> {
            Object stored = RealmStore.read(field, row);
            if (stored == null || value == null) {
                return false;
            }
            int result = compareValues(stored, value);
            return result == 0 ? orEqual : Integer.signum(result) == sign;
        });
        return this;
    }

    private static boolean valuesEqual(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        return Objects.equals(stored, value);
    }

    /**
     * Nulls sort first, as Realm does for ascending order.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
