/*
 * Pairs a list row's view type with its optional extra arguments.
 */
package com.quararen.english.grammar.model;

public class ListItem {
    public int viewType;
    public Object[] args;

    public ListItem(int viewType, Object... args) {
        this.viewType = viewType;
        this.args = args;
    }
}
