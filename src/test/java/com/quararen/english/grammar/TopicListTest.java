/*
 * Starts the app from its launcher intent under Robolectric and lays the window out at a fixed 720
 * by 1280 pixels. For each of the three tabs it checks the tab's title, selects the tab, and
 * compares every row of the topic list with the books parsed from the matching asset JSON file.
 * FILES and TABS are parallel arrays indexed by tab position. After the last tab, the drawer's
 * main item rebuilds the main page, and the whole check runs a second time. The helpers are
 * package-private and static.
 */
package com.quararen.english.grammar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararen.english.grammar.view.adapter.TabPagerAdapter;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main page's tabs list the Books of their JSON files.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListTest {

    /**
     * The order must match the tab order: FILES[i] holds the books that tab i lists, and TABS[i]
     * holds that tab's title.
     */
    static final String[] FILES = {"Data/Json/PartSpeech.json", "Data/Json/Grammar.json", "Data/Json/Tenses.json"};
    private static final int[] TABS = {R.string.tab_1, R.string.tab_2, R.string.tab_3};

    /** Starts the app from its launcher intent, as Android does. */
    static MainActivity startApp() {
        Context app = RuntimeEnvironment.getApplication();
        // Fails at once if the application object is not MyApplication, before any activity is
        // built on top of it.
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // get() returns it.
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        layout(main);
        return main;
    }

    static void layout(Activity activity) {
        // The first idle runs tasks already posted to the main looper. The explicit measure and
        // layout make the RecyclerView attach the row views that the test counts and reads. The
        // second idle runs whatever the layout pass posted.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // EXACTLY fixes the window at 720 by 1280 whatever its content wants, so the number of
        // rows that fit is the same on every run.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps tab i of the main page and returns its topic list. */
    static RecyclerView showTab(MainActivity main, int i) {
        ((TabLayout) main.findViewById(R.id.tab_layout_main)).getTabAt(i).select();
        // Selecting a tab only posts the page change, so the layout pass is needed before the
        // page's fragment has a view.
        layout(main);
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager_main);
        // Assumes the root view of the tab's fragment is the RecyclerView itself; any other root
        // makes this cast throw.
        return (RecyclerView) ((TabPagerAdapter) pager.getAdapter()).getFragmentAt(i).getView();
    }

    static JSONArray books(String file) throws Exception {
        // try-with-resources closes the asset stream. readAllBytes needs Java 9 or later and reads
        // the whole file, which must be one JSON array.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(file)) {
            return new JSONArray(new String(in.readAllBytes(), "UTF-8"));
        }
    }

    /**
     * Throws NullPointerException if the row has no view with this id, and ClassCastException if
     * that view is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabListsTheBooksOfItsFileOnceAfterReopening() throws Exception {
        MainActivity main = startApp();
        // The second pass reopens the main page from the drawer, so every file is imported again.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < FILES.length; i++) {
                TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout_main);
                // Each tab's label must equal the string resource at the same index.
                assertEquals(main.getString(TABS[i]), tabs.getTabAt(i).getText().toString());
                RecyclerView list = showTab(main, i);
                JSONArray books = books(FILES[i]);
                // The adapter holds exactly one item per book in the file.
                assertEquals(books.length(), list.getAdapter().getItemCount());
                // An equal child count means every row is laid out within the 1280-pixel height; a
                // file with more rows than fit would make this assertion fail.
                assertEquals(books.length(), list.getChildCount());
                for (int r = 0; r < books.length(); r++) {
                    String description = books.getJSONObject(r).getString("description");
                    View row = list.getChildAt(r);
                    assertEquals(description, text(row, R.id.tv_topic));
                    // The icon shows the first character of the description; an empty description
                    // would make substring throw.
                    assertEquals(description.substring(0, 1), text(row, R.id.tv_icon));
                    assertNotNull(((ImageView) row.findViewById(R.id.image_arrow)).getDrawable());
                }
            }
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_main, 0);
            // The drawer action replaces the main page, and layout runs the posted work so the new
            // page and its tabs exist before the next pass.
            layout(main);
            // The topic pages sit in the main page's own manager, so the replaced page takes its pages with it.
            assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        }
    }
}
