/*
 * Shows one question in a RecyclerView row: its number, four lettered options, a hint and an
 * explanation. Before the answers are revealed, the user can pick an option. Every call to bind
 * recomputes each option's background from the question and the showAnswer flag, so a tap only
 * needs to store the choice in the question and call bind again with the same arguments. The
 * option views are looked up once, in the constructor, and kept in A-to-D order, so index i stands
 * for answer i + 1.
 */
package com.quararen.english.grammar.view.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quararen.english.grammar.R;
import com.quararen.english.grammar.model.Question;
import com.quararen.english.grammar.util.AppUtils;

public class AnswerViewHolder extends RecyclerView.ViewHolder {
    private TextView numberText, explanationText, hintText;
    private TextView[] optionTexts;

    public AnswerViewHolder(View view) {
        super(view);
        numberText = (TextView) view.findViewById(R.id.tv_question_number);
        optionTexts = new TextView[]{(TextView) view.findViewById(R.id.tv_option_a),
                (TextView) view.findViewById(R.id.tv_option_b),
                (TextView) view.findViewById(R.id.tv_option_c),
                (TextView) view.findViewById(R.id.tv_option_d)};
        explanationText = (TextView) view.findViewById(R.id.tv_explanation);
        hintText = (TextView) view.findViewById(R.id.tv_hint);
    }

    /**
     * Until the answers show, a tap chooses an option and binds again to mark it. Once they show,
     * taps do nothing, the correct option and a wrong choice get their colours and the explanation
     * appears.
     */
    public void bind(final Context context, final Question question, final boolean showAnswer, final int questionNumber) {
        final String[] options = {question.getOptionA(), question.getOptionB(), question.getOptionC(), question.getOptionD()};
        numberText.setText(context.getString(R.string.question_number, questionNumber));
        // Index 0..3 maps to answers 1..4, which matches Question's numbering and the value passed
        // to indexToLetter.
        for (int i = 0; i < optionTexts.length; i++) {
            final int answer = i + 1;
            // The checks run in order. With answers shown, the correct option wins, so a correct
            // choice shows as correct; a wrong choice shows as wrong. Before the reveal only the
            // chosen option is marked. E.g. correct 3, chosen 1, shown: A is wrong, C is correct,
            // and B and D stay transparent.
            int color = android.R.color.transparent;
            if (showAnswer && answer == question.getCorrectAnswer()) {
                color = R.color.answer_correct;
            } else if (showAnswer && answer == question.getChooseAnswer()) {
                color = R.color.answer_wrong;
            } else if (answer == question.getChooseAnswer()) {
                color = R.color.answer_chosen;
            }
            optionTexts[i].setText(AppUtils.indexToLetter(answer) + ". " + options[i]);
            optionTexts[i].setBackgroundColor(ContextCompat.getColor(context, color));
            // After the reveal, a null listener replaces any listener that an earlier bind set on
            // the same view, so taps can no longer change the choice.
            optionTexts[i].setOnClickListener(showAnswer ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    question.setChooseAnswer(answer);
                    // Binding again redraws only this row; nothing in this method notifies the
                    // adapter.
                    bind(context, question, showAnswer, questionNumber);
                }
            });
        }
        hintText.setText(question.getHint());
        explanationText.setText(question.getExplanation());
        // The hint is set on every bind, but the explanation is visible only after the reveal, and
        // GONE also removes the space it takes.
        explanationText.setVisibility(showAnswer ? View.VISIBLE : View.GONE);
    }
}
