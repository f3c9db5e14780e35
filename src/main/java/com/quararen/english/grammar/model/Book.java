/*
 * Realm model for a book, keyed by its unique name, holding a description and an ordered list of
 * chapters.
 */
package com.quararen.english.grammar.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_quararen_english_grammar_model_BookRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Book extends RealmObject
        implements com_quararen_english_grammar_model_BookRealmProxyInterface {
    @PrimaryKey
    private String name;
    private String description;
    private RealmList<Chapter> chapters;

    /**
     * When Realm creates this class as a managed proxy, the proxy's object context is injected
     * here; plain unmanaged instances skip the step.
     */
    public Book() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public getters go through the realmGet$ accessors so a managed proxy, which overrides them,
     * can supply stored values instead of the plain fields.
     */
    public String getName() {
        return realmGet$name();
    }

    @Override
    public void realmSet$chapters(RealmList chapters) {
        this.chapters = chapters;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    public String getDescription() {
        return realmGet$description();
    }

    public RealmList<Chapter> getChapters() {
        return realmGet$chapters();
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public RealmList realmGet$chapters() {
        return chapters;
    }
}
