/*
 * Lists grammar topics from a JSON asset and opens the chosen one in ContentGrammarActivity.
 * newInstance stores the asset's file name, and onCreateView reads it and finds the list.
 * onActivityCreated then opens a Realm, loads the asset into it, and shows the Book records whose
 * name begins with the code AppUtils.fileToCode derives from the file name. The Realm stays open
 * while these live results are shown and is closed in onDestroy.
 */
package com.quararen.english.grammar.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quararen.english.grammar.ContentGrammarActivity;
import com.quararen.english.grammar.R;
import com.quararen.english.grammar.listener.OnTextSelectListener;
import com.quararen.english.grammar.model.Book;
import com.quararen.english.grammar.util.AppUtils;
import com.quararen.english.grammar.view.adapter.TopicAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.InputStream;

public class TopicListFragment extends Fragment {

    private RecyclerView recyclerView;

    private Context context;

    private String fileName;

    private Realm realm;

    private RealmResults<Book> topics;

    private TopicAdapter adapter;

    public static TopicListFragment newInstance(String fileName) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle args = new Bundle();
        args.putString("FileName", fileName);
        fragment.setArguments(args);
        return fragment;
    }

    private RealmResults<Book> loadTopics() throws IOException {
        // The asset is written before the query, so the results include its records.
        copyAssetToRealm();
        String code = AppUtils.fileToCode(fileName);
        return realm.where(Book.class).beginsWith("name", code)
                .findAll();
    }

    /**
     * Writes the whole file inside one transaction. Because the write is create-or-update, loading
     * the same asset again, as each new view does, updates matching records instead of adding
     * copies.
     */
    private void copyAssetToRealm() throws IOException {
        InputStream instream = null;
        instream = getActivity().getAssets().open(fileName);
        realm.beginTransaction();
        try {
            realm.createOrUpdateAllFromJson(Book.class, instream);
            realm.commitTransaction();
        } finally {
            if (instream != null) {
                instream.close();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        try {
            Realm.init(context);
            // A recreated view runs this again, so the instance from the previous view is closed.
            if (realm != null) {
                realm.close();
            }
            realm = Realm.getDefaultInstance();
            // If reading the asset throws IOException, the error is only printed and the adapter
            // is still built with whatever topics held.
            topics = loadTopics();
        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter = new TopicAdapter(context, topics);
        adapter.setOnItemClickListener(new OnTextSelectListener() {
            @Override
            public void onSelected(String id) {
                // The id received here is the tapped Book's name as TopicAdapter passes it, and it
                // is sent on as the IdTopic extra.
                Intent intent = new Intent(context, ContentGrammarActivity.class);
                intent.putExtra("IdTopic", id);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_topic_fragment, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycle_topic);
        // The file name has to be read here, because onActivityCreated, which loads the asset by
        // this name, runs after onCreateView.
        fileName = getArguments().getString("FileName");
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
