/*
 * Shows one question's rows in a RecyclerView, with spacing under each row and a larger space
 * under the last one. newInstance puts the parcelable question and its position into the
 * arguments, onCreateView reads them and finds the list, and onActivityCreated builds a
 * QuestionDetailAdapter from them. refresh asks the adapter to reveal the answer, so it only works
 * once onActivityCreated has created the adapter.
 */
package com.quararen.english.grammar.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quararen.english.grammar.R;
import com.quararen.english.grammar.model.Question;
import com.quararen.english.grammar.view.adapter.QuestionDetailAdapter;
import com.quararen.english.grammar.view.decoration.SpacingDecoration;

public class QuestionFragment extends Fragment {

    private Context context;

    private RecyclerView recyclerView;

    private Question question;

    private QuestionDetailAdapter adapter;

    private int position;

    public static QuestionFragment newInstance(Question question, int position) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putParcelable("Question", question);
        args.putInt("Position_Question", position);
        fragment.setArguments(args);
        return fragment;
    }

    public void refresh() {
        adapter.revealAnswer();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        adapter = new QuestionDetailAdapter(context, question, position);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        int space = context.getResources().getDimensionPixelSize(R.dimen.item_question_margin);
        int lastSpace = context.getResources().getDimensionPixelSize(R.dimen.layout_question_bottom_margin);
        // The row count is read from the adapter now and stays fixed in the decoration. For
        // example, with 5 rows the layout_question_bottom_margin spacing goes under position 4 and
        // item_question_margin goes under positions 0 to 3.
        recyclerView.addItemDecoration(new SpacingDecoration(space, lastSpace, adapter.getItemCount()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.question_fragment, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycle_content);
        question = getArguments().getParcelable("Question");
        position = getArguments().getInt("Position_Question");
        return v;
    }
}
