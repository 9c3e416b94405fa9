package com.draritro.splitapps.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.draritro.splitapps.R;

/**
 * The app's settings, kept in the default shared preferences that SplitterApp.preferences reads.
 */
public class SettingActivity extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
