// Stand-in for the object database's accessor interface of Chapter.
package io.realm;

/**
 * Lacks realmSet$title, unlike Realm's.
 */
public interface com_quararen_english_grammar_model_ChapterRealmProxyInterface {
    void realmSet$description(String description);

    String realmGet$title();

    String realmGet$description();
}
