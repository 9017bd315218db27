// Stand-in for io.realm.RealmResults (Realm Java cannot run on the JVM): the live result of a
// query, evaluated again whenever the Realm's data has changed.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long rowsModCount = -1;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private List<E> rows() {
        long modCount = realm.mStore.getModCount();
        if (rows == null || modCount != rowsModCount) {
            rows = query.run();
            rowsModCount = modCount;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        // Nothing checks that the Realm is still open, unlike Realm, which throws when results are
        // read after their Realm was closed.
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public void deleteFromRealm(int location) {
        realm.checkInTransaction();
        E row = rows().get(location);
        realm.mStore.remove(query.getModelClass(), row);
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        List<E> current = rows();
        if (current.isEmpty()) {
            return false;
        }
        for (E row : current) {
            realm.mStore.remove(query.getModelClass(), row);
        }
        return true;
    }
}
