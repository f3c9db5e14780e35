// Stand-in for the object database's accessor interface of PracticeTest.
package io.realm;

/**
 * Lacks realmSet$testId, which Realm's generated interface declares.
 */
public interface com_quararen_english_grammar_model_PracticeTestRealmProxyInterface {
    void realmSet$total(int total);

    void realmSet$bestScore(int bestScore);

    void realmSet$title(String title);

    String realmGet$testId();

    String realmGet$title();

    int realmGet$total();

    int realmGet$bestScore();
}
