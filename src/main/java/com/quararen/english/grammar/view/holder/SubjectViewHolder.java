/*
 * Keeps the row view that shows a question's subject. The TextView is found once, in the
 * constructor, and bind only sets its text, so one holder can be bound again to any question.
 */
package com.quararen.english.grammar.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quararen.english.grammar.R;
import com.quararen.english.grammar.model.Question;

public class SubjectViewHolder extends RecyclerView.ViewHolder {
    private TextView subjectText;

    public SubjectViewHolder(View view) {
        super(view);
        subjectText = (TextView) view.findViewById(R.id.tv_subject);
    }

    public void bind(Question question) {
        subjectText.setText(question.getSubject());
    }
}
