/*
 * Supplies one ContentFragment page per chapter in a book's Realm list, in list order; the page
 * count follows the list size.
 */
package com.quararen.english.grammar.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quararen.english.grammar.model.Chapter;
import com.quararen.english.grammar.view.fragment.ContentFragment;

import io.realm.RealmList;

public class ChapterPagerAdapter extends FragmentPagerAdapter {
    public RealmList<Chapter> chapters;

    public ChapterPagerAdapter(FragmentManager fm, RealmList<Chapter> chapters) {
        super(fm);
        this.chapters = chapters;
    }

    /**
     * A fresh fragment is created from the chapter's title and description; FragmentPagerAdapter
     * calls this only when it holds no fragment for that position yet.
     */
    @Override
    public Fragment getItem(int position) {
        return ContentFragment.newInstance(chapters.get(position).getTitle(),
                chapters.get(position).getDescription()
        );
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    /**
     * The tab label uses the chapter's description, not its title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return chapters.get(position).getDescription();
    }
}
