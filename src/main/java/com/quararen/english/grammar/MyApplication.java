/*
 * Sets Realm's default configuration, used by later getDefaultInstance calls: file default.realm
 * at schema version 0.
 */
package com.quararen.english.grammar;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        // Runs once per process, before any activity calls Realm.getDefaultInstance().
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("default.realm")
                .schemaVersion(0L)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
    }
}
