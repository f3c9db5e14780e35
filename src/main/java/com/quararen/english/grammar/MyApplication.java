package com.quararen.english.grammar;

import android.app.Application;

import io.realm.n;
import io.realm.q;

public class MyApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        // Runs once per process, before any activity calls n.l().
        n.a(this);
        q config = new q.a()
                .a("default.realm")
                .a(0L)
                .a()
                .b();
        n.b(config);
    }
}
