// Stand-in for the object database's accessor interface of Book.
package io.realm;

/**
 * Lacks realmSet$name, which Realm's generated interface declares.
 */
public interface com_quararen_english_grammar_model_BookRealmProxyInterface {
    void realmSet$chapters(RealmList chapters);

    void realmSet$description(String description);

    String realmGet$name();

    String realmGet$description();

    RealmList realmGet$chapters();
}
