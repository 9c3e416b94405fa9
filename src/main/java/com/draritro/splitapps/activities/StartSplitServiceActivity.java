package com.draritro.splitapps.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draritro.splitapps.ServiceSplitApps;

/**
 * Started by a pinned shortcut: hands the two package names to ServiceSplitApps and closes,
 * showing nothing.
 */
public class StartSplitServiceActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, ServiceSplitApps.class);
        intent.putExtra("shortcutDomainOne", getIntent().getStringExtra("shortcutDomainOne"));
        intent.putExtra("shortcutDomainTwo", getIntent().getStringExtra("shortcutDomainTwo"));
        startService(intent);
        finish();
    }
}
