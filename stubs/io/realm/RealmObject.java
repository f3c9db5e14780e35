// Stand-in for the object database's base of stored classes.
package io.realm;

/**
 * Empty here; Realm's has isValid and deleteFromRealm.
 */
public abstract class RealmObject {
}
