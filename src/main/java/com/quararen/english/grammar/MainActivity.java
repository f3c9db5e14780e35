/*
 * Hosts the main screen with a navigation drawer, a content frame and a banner ad. Every drawer
 * choice goes through navigateTo, which either swaps a fragment into the content frame or starts a
 * share, rate or feedback intent, then closes the drawer and runs the rate-prompt check. Back
 * closes an open drawer first and otherwise asks before leaving the app. Activity results are
 * passed on only to a practice list fragment.
 */
package com.quararen.english.grammar;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quararen.english.grammar.view.fragment.MainPagerFragment;
import com.quararen.english.grammar.view.fragment.PracticeListFragment;

import hotchemi.android.rate.AppRate;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Fragment currentFragment;

    private AdView adView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer, and syncState sets the icon to
        // match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // A null tint list keeps the menu icons in their own colors.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);

        // The default screen is set up only on a fresh start; after recreation the fragment
        // manager puts back the fragment that was shown.
        if (savedInstanceState == null) {
            // set default content ui
            navigationView.setCheckedItem(R.id.nav_main);
            navigateTo(R.id.nav_main);

        }

        // Ads
        adView = (AdView) this.findViewById(R.id.ad_view_content);
        adRequest = new AdRequest.Builder().build();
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
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true marks the tapped item as the selected one.
        navigateTo(item.getItemId());
        return true;
    }

    private void navigateTo(int position) {
        // The reset means the share, rate and feedback cases leave this null, so they start their
        // intent without replacing the content.
        currentFragment = null;
        switch (position) {
            case R.id.nav_main:
                currentFragment = new MainPagerFragment();
                setTitle(getResources().getString(R.string.app_name));
                break;
            case R.id.nav_practice_grammar:
                // The grammar and tense practice screens use the same fragment class and differ
                // only in the argument, 1 or 2.
                currentFragment = PracticeListFragment.newInstance(1);
                setTitle(getResources().getString(R.string.practice_grammar));
                break;
            case R.id.nav_practice_tense:
                currentFragment = PracticeListFragment.newInstance(2);
                setTitle(getResources().getString(R.string.practice_tense));
                break;
            case R.id.nav_share:
                shareApp();
                break;
            case R.id.nav_rate:
                rateApp();
                break;
            case R.id.nav_feedback:
                sendFeedback();
                break;
            // Any unknown id falls back to the main screen.
            default:
                currentFragment = new MainPagerFragment();
                setTitle(getResources().getString(R.string.app_name));
                break;
        }
        if (currentFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, currentFragment);
            transaction.commit();
        }

        // The drawer is closed after every choice, including the ones that only start an intent.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        // Runs on every navigation, including the first one from onCreate.
        configureAds();
    }

    private void sendFeedback() {
        final String myEmail = "feedback@mail.example";
        final Uri uri = Uri.parse("mailto:" + myEmail).buildUpon()
                .build();
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail, and the
        // address is also given as EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);

        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{myEmail});
        startActivity(Intent.createChooser(intent, "Send feedback"));
    }

    private void shareApp() {
        String strAppLink = getResources().getString(R.string.play_store);
        String strAppName = getPackageName();
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        // The shared text is the store link resource with the package name appended directly, so
        // the resource must end where the package id belongs.
        i.putExtra(Intent.EXTRA_TEXT, strAppLink + strAppName);
        i.setType("text/plain");
        startActivity(Intent.createChooser(i, getResources().getText(R.string.share_app_to)));
    }

    private void rateApp() {
        String strAppLink = getResources().getString(R.string.play_store);
        String strAppName = getPackageName();
        // Opens the same link-plus-package string as a URI.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(strAppLink + strAppName));
        startActivity(i);
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.exit_app);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // On API 16 and above, finishAffinity closes this activity and the ones below it
                // in its task; older versions finish only this one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                } else {
                    finish();
                }
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Configure ads
     */
    public void configureAds() {
        try {
            // Despite the name, this sets up the AppRate prompt: monitor() counts the launch, and
            // the dialog is shown once the app has been installed at least 1 day and launched at
            // least 2 times. Any exception is printed and swallowed, so navigation goes on.
            AppRate.with(this).setInstallDays(1).setLaunchTimes(2).setRemindInterval(2).setShowLaterButton(true).setDebug(false).monitor();
            AppRate.showRateDialogIfMeetsConditions(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a PracticeListFragment receives the result; other fragments, or none, ignore it.
        if (currentFragment != null) {
            if (currentFragment instanceof PracticeListFragment)
                currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first; otherwise it shows the exit dialog instead of the
        // default back action.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
