/*
 * For every topic row in every tab of the main page, taps the row and checks that the started
 * intent names ContentGrammarActivity with the book's name as IdTopic. It then builds that
 * activity and compares its title, tabs and pages with the book's chapters from the JSON that
 * TopicListTest reads. Each chapter page's WebView must have loaded, with the asset base URL, an
 * HTML wrapper around the chapter text. The tab-mode rule is checked on a phone and, under the
 * sw600dp qualifier, on a tablet; a third test checks that the chosen chapter survives recreation.
 */
package com.quararen.english.grammar;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.quararen.english.grammar.util.AppUtils;
import com.quararen.english.grammar.view.fragment.ContentFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import static com.quararen.english.grammar.TopicListTest.FILES;
import static com.quararen.english.grammar.TopicListTest.books;
import static com.quararen.english.grammar.TopicListTest.layout;
import static com.quararen.english.grammar.TopicListTest.showTab;
import static com.quararen.english.grammar.TopicListTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped topic opens its Book's chapters as pages with tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class GrammarPageTest {

    /** Taps row r of tab t and builds the activity that the tap starts. */
    private static ActivityController<ContentGrammarActivity> open(MainActivity main, int t, int r, String name) {
        // Row r must be book r of tab t's JSON, which the IdTopic check below confirms.
        showTab(main, t).getChildAt(r).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentGrammarActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("IdTopic"));
        ActivityController<ContentGrammarActivity> controller =
                Robolectric.buildActivity(ContentGrammarActivity.class, intent).setup();
        layout(controller.get());
        return controller;
    }

    private static WebView pageOf(ContentGrammarActivity page, JSONObject chapter) throws Exception {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // A page is matched by its FileTopic argument, which must equal the chapter's title;
            // fragments of other kinds are skipped.
            if (f instanceof ContentFragment && chapter.getString("title").equals(f.getArguments().getString("FileTopic"))) {
                return (WebView) f.getView().findViewById(R.id.webview_content);
            }
        }
        // Fails with the chapter's JSON in the message when no fragment matches, e.g. when the
        // pager has not created that page.
        throw new AssertionError("no page for " + chapter);
    }

    private void openEveryTopic(boolean tablet) throws Exception {
        MainActivity main = startApp();
        for (int t = 0; t < FILES.length; t++) {
            JSONArray books = books(FILES[t]);
            for (int r = 0; r < books.length(); r++) {
                JSONObject book = books.getJSONObject(r);
                JSONArray chapters = book.getJSONArray("chapters");
                ActivityController<ContentGrammarActivity> controller = open(main, t, r, book.getString("name"));
                ContentGrammarActivity page = controller.get();
                assertEquals(book.getString("description"), page.getSupportActionBar().getTitle());

                TabLayout tabs = (TabLayout) page.findViewById(R.id.sliding_tabs);
                ViewPager pager = (ViewPager) page.findViewById(R.id.view_pager);
                int size = chapters.length();
                assertEquals(size, pager.getAdapter().getCount());
                assertEquals(size, tabs.getTabCount());
                // A single chapter hides the tabs; two or more show them.
                assertEquals(size < 2 ? View.GONE : View.VISIBLE, tabs.getVisibility());
                if (size >= 2) {
                    // Tabs are fixed for exactly 2 chapters anywhere, or exactly 3 on a tablet; 3
                    // on a phone, or 4 or more anywhere, scroll.
                    boolean fixed = size == 2 || (tablet && size == 3);
                    assertEquals(fixed ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE, tabs.getTabMode());
                }
                for (int c = 0; c < size; c++) {
                    JSONObject chapter = chapters.getJSONObject(c);
                    assertEquals(chapter.getString("description"), tabs.getTabAt(c).getText().toString());
                    // The chapter is made current and laid out so that its fragment and WebView
                    // exist before the load is read.
                    pager.setCurrentItem(c);
                    layout(page);
                    // No grammar page ships, so the page wraps what Sample makes of the missing file.
                    String body = new String(Sample.read(page, AppUtils.hexToBytes(
                            AppUtils.readGrammarFile(page, chapter.getString("title"))), 1), "UTF-8");
                    // Holds only the last loadDataWithBaseURL call on that WebView.
                    ShadowWebView.LoadDataWithBaseURL load = shadowOf(pageOf(page, chapter)).getLastLoadDataWithBaseURL();
                    assertEquals("file:///android_asset/", load.baseUrl);
                    // The wrapper is matched character for character, including the link tag and
                    // the two trailing breaks.
                    assertEquals("<!DOCTYPE html><html><head><link rel='stylesheet' type='text/css' href='my_style.css'</head><body>"
                            + body + "</br></br></body></html>", load.data);
                }
                // Home finishes the page, and the controller then runs the rest of the lifecycle,
                // so each activity is destroyed before the next row opens.
                shadowOf(page).clickMenuItem(android.R.id.home);
                assertTrue(page.isFinishing());
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void everyTopicOpensItsChaptersAsPagesWithTabs() throws Exception {
        openEveryTopic(false);
    }

    /**
     * sw600dp gives tablet resource qualifiers, so 3 chapters must also get fixed tabs.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletThreeChaptersGetFixedTabs() throws Exception {
        openEveryTopic(true);
    }

    @Test
    public void theChosenChapterSurvivesRecreation() throws Exception {
        MainActivity main = startApp();
        // Uses tab 1's first book, which must have at least three chapters for getTabAt(2).
        JSONObject book = books(FILES[1]).getJSONObject(0);
        ActivityController<ContentGrammarActivity> controller = open(main, 1, 0, book.getString("name"));
        ((TabLayout) controller.get().findViewById(R.id.sliding_tabs)).getTabAt(2).select();
        // recreate saves the instance state and restores it into a new activity, so position 2
        // must come back from the saved state.
        controller.recreate();
        ContentGrammarActivity page = controller.get();
        layout(page);
        assertEquals(2, ((ViewPager) page.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(2, ((TabLayout) page.findViewById(R.id.sliding_tabs)).getSelectedTabPosition());
        // The restored pager must also hold a page for that chapter, found by its title.
        assertNotNull(pageOf(page, book.getJSONArray("chapters").getJSONObject(2)));
    }
}
