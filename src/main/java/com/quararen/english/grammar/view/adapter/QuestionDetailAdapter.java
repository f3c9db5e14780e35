/*
 * Displays one question as a short RecyclerView: an optional subject row (type 0) followed by an
 * answer row (type 1). The answer row is bound with showAnswer, which is read from the host at
 * construction and switched on by revealAnswer; revealAnswer rebuilds the rows and redraws them.
 */
package com.quararen.english.grammar.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quararen.english.grammar.R;
import com.quararen.english.grammar.listener.AnswerStateListener;
import com.quararen.english.grammar.model.ListItem;
import com.quararen.english.grammar.model.Question;
import com.quararen.english.grammar.view.holder.AnswerViewHolder;
import com.quararen.english.grammar.view.holder.SubjectViewHolder;

import java.util.ArrayList;

public class QuestionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private AnswerStateListener listener;
    private Question question;
    private ArrayList<ListItem> items;
    private int questionNumber;
    private boolean showAnswer = false;

    /**
     * The context must implement AnswerStateListener or the cast throws ClassCastException;
     * questionNumber is 1-based, so position 0 shows as question 1.
     */
    public QuestionDetailAdapter(Context context, Question question, int currentPosition) {
        this.context = context;
        this.question = question;
        this.questionNumber = currentPosition + 1;
        this.items = new ArrayList<>();

        listener = (AnswerStateListener) context;
        showAnswer = listener.isAnswerRevealed();

        buildItems();
    }

    /**
     * A question with an empty subject gets only the answer row, so the list holds one or two
     * items. getSubject must not return null, or isEmpty throws.
     */
    private void buildItems(){
        items.clear();

        if (!question.getSubject().isEmpty()){
            items.add(new ListItem(0));
        }

        items.add(new ListItem(1, new Object[1]));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class. The answer row is marked non-recyclable, so its view is
        // never reused for another position and keeps the state its bind set up.
        if (holder instanceof SubjectViewHolder){
            ((SubjectViewHolder)holder).bind(question);
        } else if (holder instanceof AnswerViewHolder){
            ((AnswerViewHolder)holder).setIsRecyclable(false);
            ((AnswerViewHolder)holder).bind(context, question, showAnswer, questionNumber);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    /**
     * Type 1 inflates the answer layout; 0 and any unknown type fall back to the subject layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;

        switch (viewType){
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.answer_view_holder, parent, false);
                holder = new AnswerViewHolder(view);
                break;
            case 0:
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.subject_view_holder, parent, false);
                holder = new SubjectViewHolder(view);
                break;
        }

        return holder;
    }

    /**
     * Once revealed, the flag stays true; the rebuild and full refresh rebind the answer row with
     * showAnswer set.
     */
    public void revealAnswer(){
        showAnswer = true;

        buildItems();
        notifyDataSetChanged();
    }
}
