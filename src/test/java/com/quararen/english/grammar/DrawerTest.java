/*
 * Drives MainActivity's navigation drawer under Robolectric. Each selection opens the drawer,
 * calls onNavigationItemSelected, lets the slide finish and returns the next started intent, so
 * the tests see what share, rate and feedback launch. The rate-prompt test moves android-rate's
 * stored install date through shared preferences and counts the dialogs shown as navigations
 * happen. The back-key test checks that back first closes an open drawer and only then shows the
 * exit dialog. That dialog's negative button and back key both keep the activity running, while
 * its positive button finishes it.
 */
package com.quararen.english.grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import hotchemi.android.rate.AppRate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The drawer's share, rate and feedback items, the rate prompt and the back key, from the
 * app's launcher intent.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Each test has a new application, but android-rate keeps the first context it is given in a
     * static singleton: forget it, so that every test counts launches in its own application.
     */
    @Before
    @After
    public void forgetRateSingleton() throws Exception {
        // The field is private and static, so it is reached by reflection and set with null as the
        // target object.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    @Test
    public void shareRateAndFeedbackStartTheirIntentsAndKeepThePage() {
        MainActivity main = start();
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The store link is the play_store string followed by the package name; both share and
        // rate must carry it.
        String link = main.getString(R.string.play_store) + main.getPackageName();

        // Share and feedback start an intent that carries the real one in EXTRA_INTENT, as
        // Intent.createChooser does; rate starts its ACTION_VIEW intent directly.
        Intent send = select(main, R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
        Intent view = select(main, R.id.nav_rate);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(link), view.getData());
        Intent mail = select(main, R.id.nav_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        // None of the three items replaces the fragment: content_frame still holds the same
        // instance.
        assertSame(page, main.getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }

    @Test
    public void ratePromptShowsOnTheSecondLaunchADayAfterInstall() {
        // Every navigation counts a launch; the first is the app's start.
        Application app = RuntimeEnvironment.getApplication();
        // One day and one minute back, so a full day has already passed at the first launch.
        age(app, 24 * 60 * 60 * 1000L + 60000L);
        MainActivity main = start();
        // start() is the first launch and shows no prompt; the navigation below is the second
        // launch and does.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        select(main, R.id.nav_main);
        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(app.getString(hotchemi.android.rate.R.string.rate_dialog_message),
                ((ShadowAlertDialog) shadowOf(prompt)).getMessage().toString());

        // Under a day after install, a third launch shows nothing.
        prompt.dismiss();
        // Twenty-three hours back; the dismissed prompt is still counted among shown dialogs, so
        // the count stays 1.
        age(app, 23 * 60 * 60 * 1000L);
        select(main, R.id.nav_main);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backClosesTheDrawerElseAsksBeforeExit() {
        MainActivity main = start();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Back with the drawer open only closes the drawer and shows no dialog.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        AlertDialog exit = exitDialog(main);
        assertEquals(main.getString(R.string.exit_app),
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // Each check opens a fresh dialog with another back press; the negative button and the
        // dialog's own back both dismiss it without finishing the activity.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        exit = exitDialog(main);
        exit.onBackPressed();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        // Only the positive button finishes the activity.
        exitDialog(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    private static MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity from create through resume and makes it visible; the launcher
        // intent is passed so it gets the intent the system would give.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        return main;
    }

    /** Picks a drawer item with the drawer open; checks that it closed and returns the started intent. */
    private static Intent select(MainActivity main, int item) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
        settle(drawer);
        // The selection must close the drawer; settle lets the closing slide end before this
        // check.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // selection started, or null if nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Sets the install date that android-rate keeps to the given age. */
    private static void age(Context context, long millis) {
        // commit writes synchronously, so the date is stored before the next launch reads it.
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - millis).commit();
    }

    private static AlertDialog exitDialog(MainActivity main) {
        // Each call presses back once more; with the drawer closed, that shows a new exit dialog,
        // which is the latest one.
        main.onBackPressed();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Runs the drawer's slide to its end: nothing draws here, so its scroll is computed by hand. */
    private static void settle(DrawerLayout drawer) {
        // Ten steps of 100 ms give the slide a full second of simulated time, with the scroll
        // advanced after each step.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
        idle();
    }

    private static void idle() {
        // Runs everything queued on the main looper that is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
