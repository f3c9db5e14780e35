package com.quararen.english.grammar.model;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.m;
import io.realm.l;
import io.realm.u;

public class PracticeTest extends u implements l {
    @PrimaryKey
    private String testId;
    private String title;
    private int total;
    private int bestScore;

    public PracticeTest(){
        if (this instanceof m) {
            ((m) this).e_();
        }
    }

    /**
     * Setters are overloaded by type: b(String) sets the title and b(int) the best score. Changing
     * an argument's type silently switches which field is set.
     */
    public PracticeTest(String testId, String title, int total, int bestScore) {
        if (this instanceof m) {
            ((m) this).e_();
        }
        setTestId(testId);
        b(title);
        a(total);
        b(bestScore);
    }

    public String getTestId() {
        return e();
    }

    /**
     * Sets total, which is the denominator of the "Best score" text in PracticeAdapter.
     */
    @Override
    public void a(int total) {
        this.total = total;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getTitle() {
        return f();
    }

    @Override
    public void b(int bestScore) {
        this.bestScore = bestScore;
    }

    @Override
    public void b(String title) {
        this.title = title;
    }

    public int getTotal() {
        return g();
    }

    public int getBestScore() {
        return h();
    }

    @Override
    public String e() {
        return testId;
    }

    @Override
    public String f() {
        return title;
    }

    @Override
    public int g() {
        return total;
    }

    @Override
    public int h() {
        return bestScore;
    }
}
