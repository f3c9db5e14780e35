/*
 * Hosts the main screen's ViewPager together with its TabLayout. onCreateView finds both views,
 * and onActivityCreated, which runs after it, gives the pager a TabPagerAdapter and links the tabs
 * to the pager.
 */
package com.quararen.english.grammar.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quararen.english.grammar.R;
import com.quararen.english.grammar.view.adapter.TabPagerAdapter;

public class MainPagerFragment extends Fragment {

    private Context context;

    private ViewPager viewPager;

    private TabLayout tabLayout;

    private TabPagerAdapter pagerAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Using the child fragment manager keeps the pager's page fragments nested inside this
        // fragment's lifecycle.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), context);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Fixed mode with fill gravity shares the tab bar's width among the tabs instead of
        // letting the bar scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main_fragment, null);
        viewPager = (ViewPager) v.findViewById(R.id.view_pager_main);
        tabLayout = (TabLayout) v.findViewById(R.id.tab_layout_main);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
