package com.quararen.english.grammar.model;

import io.realm.f;
import io.realm.internal.m;
import io.realm.u;

public class Chapter extends u implements f {
    private String title;
    private String description;

    public Chapter() {
        if (this instanceof m) {
            ((m) this).e_();
        }
    }

    /**
     * Getters go through the overridden accessors, not the fields, so any subclass override of
     * those accessors supplies the value.
     */
    public String getTitle() {
        return c_();
    }

    @Override
    public void a(String description) {
        this.description = description;
    }

    public String getDescription() {
        return d_();
    }

    @Override
    public String c_() {
        return title;
    }

    @Override
    public String d_() {
        return description;
    }
}
