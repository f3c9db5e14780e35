/*
 * Takes the id of a practice test from the launching intent and loads two things with it: the
 * PracticeTest record from Realm and the questions from a CSV asset. It then shows one ViewPager
 * page per question. Pages ask the activity, through AnswerStateListener, whether the answers are
 * revealed. submit sets that flag, refreshes the live pages, counts the correct questions and
 * writes the count to the Realm record only when it beats the stored best. The Realm instance
 * opened in onCreate stays open for the activity's life and is closed in onDestroy, so the managed
 * test object must not be used after that.
 */
package com.quararen.english.grammar;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.quararen.english.grammar.listener.AnswerStateListener;
import com.quararen.english.grammar.model.PracticeTest;
import com.quararen.english.grammar.model.Question;
import com.quararen.english.grammar.util.AppUtils;
import com.quararen.english.grammar.view.adapter.QuestionAdapter;
import com.quararen.english.grammar.view.adapter.SessionPagerAdapter;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * Pages through one practice test's questions; submitting reveals the answers and keeps the best
 * score.
 */
public class QuestionActivity extends AppCompatActivity implements AnswerStateListener {

    private ArrayList<Question> questions;
    private ViewPager viewPager;
    private SessionPagerAdapter adapter;
    private PracticeTest test;
    private Realm realm;
    /**
     * Only submit ever sets this, and only to true, so once revealed the answers stay revealed for
     * this activity instance.
     */
    private boolean answerRevealed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String id = getIntent().getStringExtra("Id_Practice");
        realm = Realm.getDefaultInstance();
        // The id must match a stored PracticeTest, because its title and best score are read from
        // the result below.
        test = realm.where(PracticeTest.class).equalTo("testId", id).findFirst();
        // The same id names the asset file, e.g. id G001 reads Data/Practice/G001.csv.
        questions = AppUtils.loadQuestions(this, "Data/Practice/" + id + ".csv");

        setContentView(R.layout.question_activity);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(test.getTitle());
        viewPager = (ViewPager) findViewById(R.id.view_pager_question);
        // The page count is questions.size(), so there is exactly one page per question.
        adapter = new SessionPagerAdapter(getSupportFragmentManager(), questions.size(), questions);
        viewPager.setAdapter(adapter);
        // The practice list rebuilds on request 91 to show a new best score.
        setResult(RESULT_OK);
    }

    @Override
    public boolean isAnswerRevealed() {
        return answerRevealed;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_question, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true tells the framework that the item was handled; unknown items return
        // whatever the superclass decides.
        boolean ret = true;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_answer_sheet) {
            showAnswerSheet(getString(R.string.answer_sheet));
        } else if (item.getItemId() == R.id.action_submit) {
            submit();
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * notifyDataSetChanged refreshes every live page through SessionPagerAdapter.getItemPosition;
     * pages made later read isAnswerRevealed.
     */
    private void submit() {
        answerRevealed = true;
        // The flag is set before notifyDataSetChanged so that the refreshed pages already read
        // true.
        adapter.notifyDataSetChanged();

        // An unanswered question holds 0, which never equals a correct answer in 1..4, so it adds
        // nothing to the score.
        int score = 0;
        for (Question question : questions) {
            if (question.isCorrect()) {
                score++;
            }
        }
        // Only a strictly higher score is written, e.g. a stored 2 and a new 2 leave Realm
        // untouched. The write sits inside a transaction because test is a managed Realm object.
        if (score > test.getBestScore()) {
            realm.beginTransaction();
            test.realmSet$bestScore(score);
            realm.commitTransaction();
        }
        // The title is built from score and questions.size(), e.g. 2 and 4; the sheet now receives
        // true for answerRevealed.
        showAnswerSheet(getString(R.string.your_score, score, questions.size()));
    }

    /**
     * A tap on a row goes to that question.
     */
    private void showAnswerSheet(String title) {
        // A new adapter is built on every call with the flag's current value, so a sheet opened
        // before submit and one opened after it get different flags.
        QuestionAdapter sheet = new QuestionAdapter(this, R.layout.item_list_question, questions, answerRevealed);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setAdapter(sheet, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position of the tapped row, used directly as the page
                        // index.
                        viewPager.setCurrentItem(which);
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and ends this activity's Realm instance.
        realm.close();
    }
}
