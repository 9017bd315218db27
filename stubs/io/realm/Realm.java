// Stand-in for io.realm.Realm (Realm Java needs its Gradle bytecode transformer and native code,
// so it cannot run on the JVM). Keeps real data in memory: each Realm path (files dir and name) is
// one store of model objects, written only inside transactions and read through RealmQuery.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm implements Closeable {
    private static final Map<String, RealmStore> sStores = new HashMap<>();
    private static Context sApplicationContext;
    private static RealmConfiguration sDefaultConfiguration;

    final RealmStore mStore;
    private boolean mInTransaction;
    private boolean mClosed;

    private Realm(RealmStore store) {
        mStore = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context appContext = context.getApplicationContext();
        sApplicationContext = appContext != null ? appContext : context;
        sDefaultConfiguration = new RealmConfiguration.Builder().build();
    }

    /**
     * The folder of new configurations: the files dir of the context given to init.
     */
    static synchronized String getDefaultDirectory() {
        if (sApplicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return sApplicationContext.getFilesDir().getAbsolutePath();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        sDefaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = sDefaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (sStores) {
            RealmStore store = sStores.get(configuration.getPath());
            if (store == null) {
                store = new RealmStore();
                sStores.put(configuration.getPath(), store);
            }
            return new Realm(store);
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (mInTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        mStore.writeLock.lock();
        mInTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        mInTransaction = false;
        mStore.changed();
        mStore.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return !mClosed && mInTransaction;
    }

    /**
     * Runs the transaction and commits it. If it throws, the write lock is released and the error
     * passes on; changes made before the error are kept.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            // Only the write lock is released here, so changes made before the error stay in the
            // store, unlike Realm, which cancels the transaction and rolls those changes back
            // before passing the error on.
            if (mInTransaction) {
                mInTransaction = false;
                mStore.writeLock.unlock();
            }
            throw e;
        }
        if (mInTransaction) {
            commitTransaction();
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        if (primaryKeyField(clazz) != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName()
                    + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        E row = RealmStore.newRow(clazz);
        mStore.add(clazz, row);
        return row;
    }

    /**
     * Stores a copy of the object, or copies it over the stored object with the same primary key,
     * and returns the stored object.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Class<E> clazz = (Class<E>) object.getClass();
        Field keyField = primaryKeyField(clazz);
        if (keyField == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        Object key = RealmStore.read(keyField, object);
        List<Object> rows = mStore.rows(clazz);
        for (Object row : rows) {
            if (row == object) {
                mStore.changed();
                return object;
            }
        }
        for (Object row : rows) {
            if (Objects.equals(RealmStore.read(keyField, row), key)) {
                RealmStore.copyFields(clazz, object, row);
                mStore.changed();
                return (E) row;
            }
        }
        E row = RealmStore.newRow(clazz);
        // The copy is shallow, so a linked model object or list stays shared with the caller and
        // is not stored as a row of its own, unlike Realm, which also copies referenced objects
        // into the Realm.
        RealmStore.copyFields(clazz, object, row);
        mStore.add(clazz, row);
        return row;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public boolean isClosed() {
        return mClosed;
    }

    @Override
    public void close() {
        if (mClosed) {
            return;
        }
        if (mInTransaction) {
            mInTransaction = false;
            mStore.writeLock.unlock();
        }
        mClosed = true;
    }

    /**
     * Only closing is checked, never the thread, unlike Realm, which throws when an instance is
     * used on a thread other than the one that opened it.
     */
    void checkOpen() {
        if (mClosed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (!mInTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : RealmStore.fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
