// Stand-in for io.realm.Sort (Realm Java cannot run on the JVM).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
