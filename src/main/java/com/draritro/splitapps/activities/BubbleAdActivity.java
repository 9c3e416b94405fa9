/*
 * Shows a title-less popup that promotes one of four apps, chosen at random, and fills its title,
 * summary and icon from parallel arrays at the same index. Tapping the icon or the download image
 * opens the store page for that app's package through AppUtils, and tapping close finishes the
 * activity.
 */
package com.draritro.splitapps.activities;

import app.resources.utils.AppUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.draritro.splitapps.R;

import java.util.Random;

public class BubbleAdActivity extends Activity implements View.OnClickListener {
    public TextView txtTitle;
    public TextView txtSummary;
    public TextView txtClose;
    public ImageView icon;
    public ImageView imgDownload;

    /**
     * Index into all four parallel arrays; it is set once in onCreate and read again by onClick.
     */
    public int adIndex = 0;

    /**
     * The four arrays must keep the same length and order, because a single index drawn from
     * appPackages.length is used for all of them.
     */
    public String[] appPackages = {"com.example.brightnessscheduler", "com.example.shotonlogofree",
            "com.light.paidappssales", "com.example.knobbyfree"};

    public String[] appTitles = {"Brightness Manager", "ShotOn Watermark on Photos", "Paid Apps Free",
            "Knobby Free"};
    public String[] appDescriptions = {"Automate Brightness per app", "Add ShotOn watermark to camera photos.",
            "Get daily updates for free app sales and offers.",
            "Dashing unique way to control volumes"};
    public int[] appIconResIds = {R.drawable.bubble_icon, R.drawable.logo_big, R.drawable.appsales_icon,
            R.drawable.knobby_icon};

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // A view whose id matches no case falls through to default and does nothing.
        switch (id) {
            case R.id.imgAppIconAd:
                AppUtils.openStorePage(appPackages[adIndex], BubbleAdActivity.this);
                break;
            case R.id.txtClose:
                finish();
                break;
            case R.id.imgDownloadNowAd:
                AppUtils.openStorePage(appPackages[adIndex], BubbleAdActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.bubblee_popup);

        // Pick one of the promoted apps at random.
        this.adIndex = new Random().nextInt(appPackages.length);
        // With four packages, nextInt returns 0 to 3, so every array lookup below stays in range.
        this.txtTitle = findViewById(R.id.txtAdTitle);
        this.txtTitle.setText(appTitles[adIndex]);
        this.txtSummary = findViewById(R.id.txtAdSubTitle);
        this.txtSummary.setText(appDescriptions[adIndex]);
        this.icon = findViewById(R.id.imgAppIconAd);
        this.icon.setImageResource(appIconResIds[adIndex]);
        this.icon.setOnClickListener(BubbleAdActivity.this);

        this.txtClose = findViewById(R.id.txtClose);
        this.txtClose.setOnClickListener(BubbleAdActivity.this);
        this.imgDownload = findViewById(R.id.imgDownloadNowAd);
        this.imgDownload.setOnClickListener(BubbleAdActivity.this);
    }
}
