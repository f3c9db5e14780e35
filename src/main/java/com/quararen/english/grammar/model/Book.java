package com.quararen.english.grammar.model;

import io.realm.ae;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.m;
import io.realm.r;
import io.realm.u;

public class Book extends u implements ae {
    @PrimaryKey
    private String name;
    private String description;
    private r<Chapter> chapters;

    public Book() {
        if (this instanceof m) {
            ((m) this).e_();
        }
    }

    /**
     * Getters delegate to the overridden accessors, so overrides of those accessors supply the
     * values; name has no setter in this class.
     */
    public String getName() {
        return d();
    }

    @Override
    public void a(r chapters) {
        this.chapters = chapters;
    }

    @Override
    public void a(String description) {
        this.description = description;
    }

    public String getDescription() {
        return e();
    }

    public r<Chapter> getChapters() {
        return f();
    }

    @Override
    public String d() {
        return name;
    }

    @Override
    public String e() {
        return description;
    }

    @Override
    public r f() {
        return chapters;
    }
}
