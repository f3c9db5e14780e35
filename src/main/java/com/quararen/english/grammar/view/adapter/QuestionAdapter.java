/*
 * Lists a session's questions as numbered rows in an ArrayAdapter. Each row shows the question
 * number and, depending on showAnswers fixed at construction, either the chosen letter alone or
 * the chosen and correct letters with a correct or incorrect mark. Row views are reused through a
 * view holder kept in each view's tag.
 */
package com.quararen.english.grammar.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararen.english.grammar.R;
import com.quararen.english.grammar.model.Question;
import com.quararen.english.grammar.util.AppUtils;

import java.util.ArrayList;

public class QuestionAdapter extends ArrayAdapter {
    private Context context;
    private ArrayList<Question> questions;
    private boolean showAnswers;

    /**
     * The same list is handed to ArrayAdapter and kept here; getCount and getItem read this
     * reference, so changes to the list appear after notifyDataSetChanged.
     */
    public QuestionAdapter(Context context, int layoutResourceId, ArrayList<Question> questions, boolean showAnswers) {
        super(context, layoutResourceId, questions);

        this.context = context;
        this.questions = questions;
        this.showAnswers = showAnswers;
    }

    public Question getQuestion(int index) {
        return questions.get(index);
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return getQuestion(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionViewHolder holder;

        // Inflate only when there is no view to reuse; a reused view already carries its holder in
        // its tag.
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_list_question, parent, false);

            holder = new QuestionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (QuestionViewHolder) convertView.getTag();
        }

        final String index = "" + (position + 1);
        final Question question = questions.get(position);
        // The chosen answer is 1..4 for A..D and 0 when the question is unanswered.
        final int chooseAnswer = question.getChooseAnswer();

        // Review mode shows the result icon and both letters. Because row views are recycled, each
        // branch sets visibility explicitly instead of relying on the previous row's state.
        if (showAnswers) {
            final boolean correct = question.isCorrect();

            holder.resultImage.setVisibility(View.VISIBLE);
            holder.yourAnswerText.setVisibility(View.VISIBLE);
            holder.correctAnswerText.setVisibility(View.VISIBLE);

            if (correct) {
                holder.resultImage.setImageResource(R.drawable.correct);
                // The correct icon is drawn at 80% scale and the incorrect one at full size; both
                // scales are set each time so a reused view never keeps the other icon's scale.
                holder.resultImage.setScaleX(0.8f);
                holder.resultImage.setScaleY(0.8f);
            } else {
                holder.resultImage.setImageResource(R.drawable.incorrect);
                holder.resultImage.setScaleX(1f);
                holder.resultImage.setScaleY(1f);
            }

            final int correctAnswerIndex = question.getCorrectAnswer();
            final String correctLetter = AppUtils.indexToLetter(correctAnswerIndex);
            holder.correctAnswerText.setText(correctLetter);

            // An unanswered question (0) shows an empty letter here.
            final String yourAnswer = AppUtils.indexToLetter(chooseAnswer);
            holder.yourAnswerText.setText(yourAnswer);
        } else {
            // Quiz mode hides all three first, then shows only the chosen letter if one exists, so
            // chooseAnswer 3 shows "C".
            holder.resultImage.setVisibility(View.INVISIBLE);
            holder.yourAnswerText.setVisibility(View.INVISIBLE);
            holder.correctAnswerText.setVisibility(View.INVISIBLE);

            if (chooseAnswer > 0) {  // Answered
                holder.yourAnswerText.setVisibility(View.VISIBLE);

                final String chosenLetter = AppUtils.indexToLetter(chooseAnswer);
                holder.yourAnswerText.setText(chosenLetter);
            }
        }

        holder.questionText.setText(index);

        return convertView;
    }

    private class QuestionViewHolder {
        TextView questionText, yourAnswerText, correctAnswerText;
        ImageView resultImage;

        public QuestionViewHolder(View view) {
            questionText = (TextView) view.findViewById(R.id.question_text);
            yourAnswerText = (TextView) view.findViewById(R.id.txt_your_answer);
            correctAnswerText = (TextView) view.findViewById(R.id.txt_correct_answer);
            resultImage = (ImageView) view.findViewById(R.id.image_check_question);
        }
    }
}
