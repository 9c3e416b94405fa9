/*
 * Screen whose one button opens the system accessibility settings. Each time the screen returns to
 * the foreground it asks AppUtils.isPermissionGranted, and it finishes as soon as ServiceSplitApps
 * is enabled.
 */
package com.draritro.splitapps.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import app.resources.utils.AppUtils;

import com.draritro.splitapps.R;

/**
 * Asks for ServiceSplitApps to be switched on, and closes once it is.
 */
public class PermissionActivity extends Activity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        findViewById(R.id.btnOpenSettings).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs in onResume rather than onCreate, so coming back from the settings screen
        // after enabling the service closes this screen without another tap.
        if (AppUtils.isPermissionGranted(this))
            finish();
    }
}
