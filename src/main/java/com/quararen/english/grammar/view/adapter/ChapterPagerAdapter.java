package com.quararen.english.grammar.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quararen.english.grammar.model.Chapter;
import com.quararen.english.grammar.view.fragment.ContentFragment;

import io.realm.r;

public class ChapterPagerAdapter extends FragmentPagerAdapter {
    /**
     * Position must be below chapters.size(). Each page gets a chapter's title and description.
     */
    public r<Chapter> chapters;

    public ChapterPagerAdapter(FragmentManager fm, r<Chapter> chapters) {
        super(fm);
        this.chapters = chapters;
    }

    @Override
    public Fragment getItem(int position) {
        return ContentFragment.newInstance(chapters.b(position).getTitle(),
                chapters.b(position).getDescription()
        );
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    /**
     * Tab text is the chapter description, not its title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return chapters.b(position).getDescription();
    }
}
