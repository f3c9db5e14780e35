/*
 * Callback that hands back the id of the item a user selected.
 */
package com.quararen.english.grammar.listener;

public interface OnTextSelectListener {
    void onSelected(String id);
}
