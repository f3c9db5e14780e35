/*
 * Realm model for one chapter, a title plus a description, held in a Book's chapter list.
 */
package com.quararen.english.grammar.model;

import io.realm.RealmObject;
import io.realm.com_quararen_english_grammar_model_ChapterRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Chapter extends RealmObject
        implements com_quararen_english_grammar_model_ChapterRealmProxyInterface {
    private String title;
    private String description;

    /**
     * Injects the object context only when the instance is a Realm-managed proxy.
     */
    public Chapter() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads go through realmGet$ so a managed proxy can return persisted values.
     */
    public String getTitle() {
        return realmGet$title();
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    public String getDescription() {
        return realmGet$description();
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$description() {
        return description;
    }
}
