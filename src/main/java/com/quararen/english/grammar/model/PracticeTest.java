/*
 * Realm model for one practice test, keyed by testId, storing its title, number of questions and
 * best score.
 */
package com.quararen.english.grammar.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_quararen_english_grammar_model_PracticeTestRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PracticeTest extends RealmObject
        implements com_quararen_english_grammar_model_PracticeTestRealmProxyInterface {
    @PrimaryKey
    private String testId;
    private String title;
    private int total;
    private int bestScore;

    /**
     * No-argument constructor that Realm needs; for a managed proxy it injects the object context.
     */
    public PracticeTest(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds an unmanaged instance with all four fields set; the proxy check runs first so a
     * managed proxy has its context before any setter is called.
     */
    public PracticeTest(String testId, String title, int total, int bestScore) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setTestId(testId);
        realmSet$title(title);
        realmSet$total(total);
        realmSet$bestScore(bestScore);
    }

    /**
     * Getters route through realmGet$ accessors so a managed proxy can serve stored values.
     */
    public String getTestId() {
        return realmGet$testId();
    }

    @Override
    public void realmSet$total(int total) {
        this.total = total;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getTitle() {
        return realmGet$title();
    }

    @Override
    public void realmSet$bestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    public int getTotal() {
        return realmGet$total();
    }

    /**
     * Returned as stored; PracticeAdapter shows it against total, for example 7 and 10 as "7/10".
     */
    public int getBestScore() {
        return realmGet$bestScore();
    }

    @Override
    public String realmGet$testId() {
        return testId;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$total() {
        return total;
    }

    @Override
    public int realmGet$bestScore() {
        return bestScore;
    }
}
