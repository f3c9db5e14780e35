/*
 * Pages through a session's questions, one QuestionFragment per position, and keeps weak
 * references to the live fragments so callers can reach them by position. The page count is the
 * count passed in, not questions.size(), so it must not exceed the list's length.
 */
package com.quararen.english.grammar.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.quararen.english.grammar.model.Question;
import com.quararen.english.grammar.view.fragment.QuestionFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SessionPagerAdapter extends FragmentStatePagerAdapter {
    private int count;
    private SparseArray<WeakReference<QuestionFragment>> fragments = new SparseArray<>();
    private ArrayList<Question> questions;

    public SessionPagerAdapter(FragmentManager fm, int count, ArrayList<Question> questions) {
        super(fm);
        this.count = count;
        this.questions = questions;
    }

    /**
     * Called for each attached fragment on notifyDataSetChanged; it refreshes the fragment in
     * place and returns the default result, so pages are kept rather than recreated.
     */
    @Override
    public int getItemPosition(Object object){
        final QuestionFragment fragment = (QuestionFragment) object;

        if (fragment != null){
            fragment.refresh();
        }

        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int position) {
        return getFragmentAt(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The new fragment is stored before the super call because super may call getItem, which
        // reads it back from this map.
        final QuestionFragment fragment = QuestionFragment.newInstance(questions.get(position), position);
        fragments.put(position, new WeakReference<>(fragment));
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Dropping the entry makes getFragmentAt return null for pages that are no longer
        // instantiated.
        fragments.remove(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    public QuestionFragment getFragmentAt(int position) {
        final WeakReference<QuestionFragment> ref = fragments.get(position);
        return ref != null ? ref.get() : null;
    }
}
