/*
 * Lets a view ask its host whether the answer has already been revealed.
 */
package com.quararen.english.grammar.listener;

public interface AnswerStateListener {
    boolean isAnswerRevealed();
}
