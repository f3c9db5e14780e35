/*
 * Backs three tabs, each a TopicListFragment built from the file-name string at the same index in
 * fileTitles, with tab labels taken from tabTitles. Live fragments are tracked weakly by position
 * for getFragmentAt.
 */
package com.quararen.english.grammar.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.quararen.english.grammar.R;
import com.quararen.english.grammar.view.fragment.TopicListFragment;

import java.lang.ref.WeakReference;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The two arrays are index-aligned: tab i shows tabTitles[i] and loads fileTitles[i]. getCount
     * uses tabTitles.length, so fileTitles needs at least as many entries.
     */
    private Integer[] tabTitles = {R.string.tab_1, R.string.tab_2, R.string.tab_3};
    private Integer[] fileTitles = {R.string.file_1, R.string.file_2, R.string.file_3};
    private Context context;
    private SparseArray<WeakReference<TopicListFragment>> fragments = new SparseArray<>();

    public TabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragmentAt(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final TopicListFragment fragment =
                TopicListFragment.newInstance(context.getResources().getString(fileTitles[position]));

        // Registered before super so that getItem, reached through super.instantiateItem, returns
        // this fragment.
        fragments.put(position, new WeakReference<>(fragment));

        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    /**
     * Null when the page is not instantiated or its fragment has been garbage collected.
     */
    public TopicListFragment getFragmentAt(int position) {
        final WeakReference<TopicListFragment> ref = fragments.get(position);
        return ref != null ? ref.get() : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getText(tabTitles[position]);
    }
}
