// Stand-in for io.realm.RealmObject (Realm Java cannot run on the JVM). Model classes extend it;
// the stand-in Realm keeps the model objects themselves as its rows.
package io.realm;

public abstract class RealmObject {
}
