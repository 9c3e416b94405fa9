/*
 * Application entry point that, on creation, stores the default SharedPreferences in a static
 * field and then runs ApplicationInitializer with the application context.
 */
package com.draritro.splitapps;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import b.common.util.startup.ApplicationInitializer;

public class SplitterApp extends Application {
    /**
     * Null until onCreate has run.
     */
    public static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        ApplicationInitializer.initialize(context);
    }
}
