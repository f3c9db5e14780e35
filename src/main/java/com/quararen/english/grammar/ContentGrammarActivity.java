/*
 * Shows the chapters of one Book in a swipeable pager with tabs and a banner ad. The book is
 * looked up in Realm by the "IdTopic" extra, and that Realm instance stays open until onDestroy.
 * The selected tab is saved with the instance state and restored into the pager.
 */
package com.quararen.english.grammar;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quararen.english.grammar.model.Book;
import com.quararen.english.grammar.model.Chapter;
import com.quararen.english.grammar.util.AppUtils;
import com.quararen.english.grammar.view.adapter.ChapterPagerAdapter;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

public class ContentGrammarActivity extends AppCompatActivity {


    public static String POSITION_TAB_KEY = "Position_Tab";
    private ArrayList<String> titles = new ArrayList<>();
    private ChapterPagerAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RealmList<Chapter> sections;
    private Realm realm;

    private AdView adView;
    private AdRequest adRequest;
    private boolean isTablet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // The default id is used only when the intent carries no extras at all.
        String id = "A001";
        if (bundle != null) {
            id = bundle.getString("IdTopic");
        }
        // The book and its chapter list are read through this instance, so it stays open until
        // onDestroy closes it.
        realm = Realm.getDefaultInstance();

        // The book is matched on its "name" field, not on its description, which becomes the
        // title.
        Book book = realm.where(Book.class).equalTo("name", id).findFirst();
        String title = book.getDescription();

        setContentView(R.layout.content_grammar_activity);
        // toolbar
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);
        // view pager
        sections = book.getChapters();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        adapter = new ChapterPagerAdapter(getSupportFragmentManager(), sections);
        viewPager.setAdapter(adapter);
        // tab layout
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // This runs after the adapter is set, so the tabs are built from the adapter's chapter
        // pages.
        tabLayout.setupWithViewPager(viewPager);
        isTablet = AppUtils.isTablet(this);
        // Fewer than 2 chapters hide the tabs. Exactly 2, or 3 on a tablet, use fixed tabs that
        // fill the width. Anything else scrolls, so 3 chapters on a phone get scrollable tabs.
        int size = sections.size();
        if (size < 2) {
            tabLayout.setVisibility(View.GONE);
        } else if (size == 2 || (isTablet && size == 3)) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // Ads
        adView = (AdView) this.findViewById(R.id.ad_view_content);
        adRequest = new AdRequest.Builder().build();
        // The ad view becomes visible only after an ad loads and is hidden if loading fails.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        // The up arrow enabled in onCreate acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            ret = true;

        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so viewPager already exists; a missing key yields position 0.
        viewPager.setCurrentItem(savedInstanceState.getInt(POSITION_TAB_KEY));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the selected tab index that onRestoreInstanceState puts back into the pager.
        outState.putInt(POSITION_TAB_KEY, tabLayout.getSelectedTabPosition());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
