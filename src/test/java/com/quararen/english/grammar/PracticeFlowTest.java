/*
 * Runs the practice flow from the drawer. Opening a practice item lists the tests of its file with
 * their best scores. Taking a test picks options page by page through the answer sheet, submits,
 * hands the result back to MainActivity and reads the list again. The scoring test checks the
 * score dialog, the answer colours after the reveal, that taps no longer change choices, that the
 * sheet still moves the pager, that a lower later score keeps the best, and that the best score
 * survives a new start. Colours are read back as resource ids by matching each option's
 * ColorDrawable.
 */
package com.quararen.english.grammar;

import static com.quararen.english.grammar.TopicListTest.layout;
import static com.quararen.english.grammar.TopicListTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.quararen.english.grammar.view.adapter.SessionPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PracticeFlowTest {
    /**
     * Index 0..3 matches answers 1..4, so choice n picks OPTIONS[n - 1].
     */
    private static final int[] OPTIONS = {R.id.tv_option_a, R.id.tv_option_b, R.id.tv_option_c, R.id.tv_option_d};

    @Test
    public void practiceItemsListTheTestsOfTheirFile() {
        MainActivity main = startApp();
        assertEquals(Arrays.asList("Nouns and articles Best score: 0/4", "Pronouns and prepositions Best score: 0/3"),
                rows(open(main, R.id.nav_practice_grammar)));
        assertEquals(Arrays.asList("Present tenses Best score: 0/4", "Past tenses Best score: 0/3"),
                rows(open(main, R.id.nav_practice_tense)));
        // Opening the same item again must still give two rows, not rows added to the old list.
        assertEquals(2, rows(open(main, R.id.nav_practice_grammar)).size());
    }

    @Test
    public void submittedScoreIsKeptAsBestScore() {
        MainActivity main = startApp();
        // Choices 1, 0, 2, 1 against A, B, B, C: page 0 is right, page 1 is open, page 2 is right
        // and page 3 is wrong with A, which makes 2 of 4.
        RecyclerView list = open(main, R.id.nav_practice_grammar);
        // G001's answers are A, B, B, C: two right, one left open, a wrong one on the shown page.
        QuestionActivity test = takeTest(main, list, 1, 0, 2, 1);
        assertEquals("Nouns and articles", test.getSupportActionBar().getTitle());
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Score: 2/4", text(sheet.getWindow().getDecorView(), R.id.alertTitle));
        // Page 3 stays current after the last choice; child 0 of its list is the subject row and
        // child 1 is the answers row.
        View answers = page(test, 3).getChildAt(1);
        assertEquals(R.color.answer_wrong, colorOf(answers, R.id.tv_option_a));
        assertEquals(R.color.answer_correct, colorOf(answers, R.id.tv_option_c));
        assertEquals(View.VISIBLE, answers.findViewById(R.id.tv_explanation).getVisibility());
        // After the reveal, a tap on C changes nothing: A still shows as wrong.
        answers.findViewById(R.id.tv_option_c).performClick();
        assertEquals(R.color.answer_wrong, colorOf(answers, R.id.tv_option_a));
        // takeTest has already delivered the OK result, so the rebuilt list shows the new best.
        assertEquals("Nouns and articles Best score: 2/4", rows(list).get(0));

        // The score sheet still responds to taps after submit, and the pages are laid out again.
        sheet.getListView().performItemClick(null, 1, 1);
        layout(test);
        assertEquals("She ___ a teacher.", text(page(test, 0).getChildAt(0), R.id.tv_subject));
        assertEquals(1, page(test, 2).getChildCount());

        // This attempt answers only page 0, correctly with A, and scores 1, which is below the
        // stored 2, so the best stays 2/4.
        takeTest(main, list, 1);
        assertEquals("Nouns and articles Best score: 2/4", rows(list).get(0));

        // After the application's onCreate runs again, a new MainActivity must still read 2/4.
        RuntimeEnvironment.getApplication().onCreate();
        MainActivity again = startApp();
        assertEquals("Nouns and articles Best score: 2/4", rows(open(again, R.id.nav_practice_grammar)).get(0));
    }

    /** Opens the first test of the list, picks the given options (0 = none) and submits. */
    private static QuestionActivity takeTest(MainActivity main, RecyclerView list, int... choices) {
        list.getChildAt(0).performClick();
        // The test was started for a result, and this same intent is used below to deliver
        // RESULT_OK.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        QuestionActivity test = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        layout(test);
        for (int i = 0; i < choices.length; i++) {
            clickMenu(test, R.id.action_answer_sheet);
            AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
            // Row i of the sheet moves the pager to page i, so every page is reached through the
            // sheet.
            sheet.getListView().performItemClick(null, i, i);
            layout(test);
            if (choices[i] > 0) {
                // The answers row is the last child of the page's list.
                View answers = page(test, i).getChildAt(page(test, i).getChildCount() - 1);
                answers.findViewById(OPTIONS[choices[i] - 1]).performClick();
                // Before submit, a pick shows the chosen colour and the explanation stays hidden.
                assertEquals(R.color.answer_chosen, colorOf(answers, OPTIONS[choices[i] - 1]));
                assertEquals(View.GONE, answers.findViewById(R.id.tv_explanation).getVisibility());
            }
        }
        clickMenu(test, R.id.action_submit);
        layout(test);
        // Delivers RESULT_OK for this intent to MainActivity, as the system would on return, and
        // the practice list rebuilds from it.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        layout(main);
        return test;
    }

    private static void clickMenu(QuestionActivity test, int id) {
        // The menu is inflated through the activity's own onCreateOptionsMenu, so findItem returns
        // items with the real ids.
        Menu menu = new RoboMenu(test);
        test.onCreateOptionsMenu(menu);
        test.onOptionsItemSelected(menu.findItem(id));
        idle();
    }

    private static RecyclerView open(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
        idle();
        layout(main);
        return main.findViewById(R.id.recycle_pratice);
    }

    private static RecyclerView page(QuestionActivity test, int position) {
        ViewPager pager = test.findViewById(R.id.view_pager_question);
        // The page at this position must already have a view, so it has to be one that the pager
        // has created.
        return ((SessionPagerAdapter) pager.getAdapter()).getFragmentAt(position).getView().findViewById(R.id.recycle_content);
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.tv_title_test) + " " + text(list.getChildAt(i), R.id.tv_high_score));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The colour resource among the answer colours that the option's background shows. */
    private static int colorOf(View answers, int id) {
        // bind sets backgrounds with setBackgroundColor, which gives a ColorDrawable; transparent
        // matches none of the three colours, so it returns 0.
        int color = ((ColorDrawable) answers.findViewById(id).getBackground()).getColor();
        for (int res : new int[]{R.color.answer_chosen, R.color.answer_correct, R.color.answer_wrong}) {
            if (ContextCompat.getColor(answers.getContext(), res) == color) {
                return res;
            }
        }
        return 0;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
