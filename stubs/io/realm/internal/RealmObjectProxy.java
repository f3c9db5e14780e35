// Stand-in for the object database's interface of generated proxy classes.
package io.realm.internal;

/**
 * Lacks Realm's realmGet$proxyState.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
