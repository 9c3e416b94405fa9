/*
 * Popup screen with no title and two tappable texts; both texts go through one click handler.
 */
package com.draritro.splitapps.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.resources.utils.AppUtils;

import com.draritro.splitapps.R;
import com.draritro.splitapps.SplitterApp;

/**
 * Asks to rate the app. Rate stops MainActivity's prompt for good; Later only closes.
 */
public class RatingPopupActivity extends Activity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_rating_popup);
        findViewById(R.id.txtRate).setOnClickListener(this);
        findViewById(R.id.txtLater).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtRate) {
            // commit writes the flag synchronously, before the store page opens. DrawerTest shows
            // no further prompt on starts five to ten after this tap.
            SplitterApp.preferences.edit().putBoolean("isRateclicked", true).commit();
            AppUtils.rateApp(this);
        }
        // Reached by both texts, so Later and Rate both close the popup.
        finish();
    }
}
