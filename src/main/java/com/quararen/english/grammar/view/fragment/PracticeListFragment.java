/*
 * Lists the practice tests of one type and opens the chosen test in QuestionActivity, sometimes
 * after an interstitial ad. newInstance stores the type, onCreateView reads it and finds the list,
 * and onActivityCreated opens a Realm, loads the type's JSON asset into it, queries the matching
 * tests and sets up ads, adapter and divider. Coming back from QuestionActivity with request code
 * 91 rebuilds the adapter and divider over the same results. The Realm stays open while the
 * fragment lives and is closed in onDestroy.
 */
package com.quararen.english.grammar.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quararen.english.grammar.QuestionActivity;
import com.quararen.english.grammar.R;
import com.quararen.english.grammar.listener.OnTextSelectListener;
import com.quararen.english.grammar.model.PracticeTest;
import com.quararen.english.grammar.view.adapter.PracticeAdapter;
import com.quararen.english.grammar.view.decoration.LineDividerDecoration;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.io.InputStream;

public class PracticeListFragment extends Fragment {

    private RecyclerView recyclerView;

    private Context context;

    private Realm realm;

    /**
     * These results come from the Realm held in realm and are handed both to the first adapter and
     * to the one rebuilt after a test returns.
     */
    private RealmResults<PracticeTest> practices;

    /**
     * The type this instance was created with, read from its arguments in onCreateView.
     */
    private int practiceType;

    private PracticeAdapter adapter;

    private InterstitialAd interstitialAd;

    public static PracticeListFragment newInstance(int type) {
        PracticeListFragment fragment = new PracticeListFragment();
        Bundle args = new Bundle();
        args.putInt("Type_Practice", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the interstitial with the ad unit id from resources and requests an ad at once. The
     * listener set here requests a new ad each time one is closed, so an ad can be ready for the
     * next selection.
     */
    private void setupAds() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_full_banner));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        loadAd();
    }

    /**
     * Reads the whole asset inside one transaction. Because the write is create-or-update, loading
     * the same asset again, as each new view does, updates matching records instead of adding
     * copies.
     */
    private void copyAssetToRealm(String fileName) throws IOException {
        InputStream instream = null;
        instream = getActivity().getAssets().open(fileName);
        realm.beginTransaction();
        try {
            realm.createOrUpdateAllFromJson(PracticeTest.class, instream);
            realm.commitTransaction();
        } finally {
            if (instream != null) {
                instream.close();
            }
        }
    }

    /**
     * Type 1 selects the grammar asset and test ids starting with "G"; any other value, 2 for
     * example, selects the tense asset and ids starting with "T".
     */
    private RealmResults<PracticeTest> loadPractices(int type) throws IOException {
        String fileName;
        String filterId;
        if (type == 1) {
            fileName = "Data/Json/PracticeGrammar.json";
            filterId = "G";
        } else {
            fileName = "Data/Json/PracticeTense.json";
            filterId = "T";
        }
        copyAssetToRealm(fileName);
        return realm.where(PracticeTest.class).beginsWith("testId", filterId)
                .findAll();
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        if(interstitialAd != null) {
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        try {
            // Realm.init has to run before getDefaultInstance. If the asset load throws
            // IOException, the error is only printed and the adapter is still built with whatever
            // practices held.
            Realm.init(context);
            // A recreated view runs this again, so the instance from the previous view is closed.
            if (realm != null) {
                realm.close();
            }
            realm = Realm.getDefaultInstance();
            practices = loadPractices(practiceType);
        } catch (IOException e) {
            e.printStackTrace();
        }

        setupAds();

        adapter = new PracticeAdapter(context, practices);
        adapter.setListener(new OnTextSelectListener() {
            @Override
            public void onSelected(final String id) {
                // Show the interstitial first when one is ready, then open the questions
                if(interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(PracticeListFragment.this.getContext(), QuestionActivity.class);
                            intent.putExtra("Id_Practice", id);
                            // Request code 91 is the value onActivityResult checks before it
                            // rebuilds the list.
                            startActivityForResult(intent, 91);
                        }
                    });
                } else {
                    Intent intent = new Intent(PracticeListFragment.this.getContext(), QuestionActivity.class);
                    intent.putExtra("Id_Practice", id);
                    startActivityForResult(intent, 91);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LineDividerDecoration(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; resultCode and data are ignored. The rebuilt listener
        // always opens the test directly, with no ad.
        if (requestCode == 91) {
            adapter = new PracticeAdapter(context, practices);
            adapter.setListener(new OnTextSelectListener() {
                @Override
                public void onSelected(String id) {
                    Intent intent = new Intent(PracticeListFragment.this.getContext(), QuestionActivity.class);
                    intent.putExtra("Id_Practice", id);
                    startActivityForResult(intent, 91);
                }
            });
            recyclerView.setAdapter(adapter);
            // Replaces the divider that onActivityCreated added, so dividers do not stack up.
            recyclerView.removeItemDecorationAt(0);
            recyclerView.addItemDecoration(new LineDividerDecoration(context));
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_practice_fragment, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycle_pratice);
        // The type has to be read here, because onActivityCreated, which loads data by this type,
        // runs after onCreateView.
        practiceType = getArguments().getInt("Type_Practice");
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
