/*
 * Accessibility service that opens two apps side by side when it is started with an intent naming
 * two packages. It launches the first app, toggles split screen through a global action, and
 * launches the second app one second later. When the intent has extras but lacks either package
 * key, or the AppUtils permission check fails, it opens PermissionActivity instead. It configures
 * itself in onCreate but ignores the accessibility events it receives.
 */
package com.draritro.splitapps;

import app.resources.utils.AppUtils;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.accessibility.AccessibilityEvent;

import com.draritro.splitapps.activities.PermissionActivity;

public class ServiceSplitApps extends AccessibilityService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, or one with no extras, skips every branch and only reaches the base call
        // at the end.
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            if (extras.containsKey("shortcutDomainOne") && extras.containsKey("shortcutDomainTwo")) {
                // With both keys present but the permission missing, the user is sent to
                // PermissionActivity instead of any split being attempted.
                if (AppUtils.isPermissionGranted(getApplicationContext())) {
                    final String pkg1 = intent.getStringExtra("shortcutDomainOne");
                    final String pkg2 = intent.getStringExtra("shortcutDomainTwo");

                    // A null or empty package name in either extra ends the call without launching
                    // anything or opening the permission screen.
                    if (pkg1 != null && pkg1.length() > 0 && pkg2 != null && pkg2.length() > 0) {
                        // Launch options placing the first app in one split pane and the second in the other.
                        final Bundle b1 = ActivityOptions.makeBasic().toBundle();
                        b1.putInt("android.activity.windowingMode", 3);
                        b1.putInt("android:activity.splitScreenCreateMode", 0);

                        // This bundle differs from the first only in its create mode, 1 instead of
                        // 0.
                        final Bundle b2 = ActivityOptions.makeBasic().toBundle();
                        b2.putInt("android.activity.windowingMode", 3);
                        b2.putInt("android:activity.splitScreenCreateMode", 1);

                        PackageManager pm = getPackageManager();
                        // getLaunchIntentForPackage returns null for a package that is not installed
                        // or has no launcher entry, which leaves the call without any launch.
                        Intent first_app = pm.getLaunchIntentForPackage(pkg1);
                        if (first_app == null) return super.onStartCommand(intent, flags, startId);
                        first_app.setAction(Intent.ACTION_MAIN);
                        final Intent second_app = pm.getLaunchIntentForPackage(pkg2);
                        if (second_app == null) return super.onStartCommand(intent, flags, startId);
                        second_app.setAction(Intent.ACTION_MAIN);


                        // The first app is launched before the split-screen toggle, and the second
                        // only after the delay below.
                        startActivity(first_app, b1);
                        performGlobalAction(GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN);

                        // Give the split screen time to open before launching the second app.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // second_app and b2 are final so that the anonymous Runnable can
                                // capture them.
                                startActivity(second_app, b2);
                            }
                        }, 1000);

                    }

                } else {
                    Intent intent1 = new Intent(this, PermissionActivity.class);
                    // A service has no task of its own, so the activity must be started in a new
                    // task.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }
            } else {
                Intent intent2 = new Intent(this, PermissionActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
            }
        }

        // Every path, including the two early returns, yields the base Service result.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
    }

    /**
     * Events are delivered but ignored; the service acts only through onStartCommand.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Limits delivered events to window changes and window state changes, with at least 10 ms
        // between two events of the same type.
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        info.notificationTimeout = 10;
        info.eventTypes = AccessibilityEvent.TYPE_WINDOWS_CHANGED | AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        info.flags = AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS;
        setServiceInfo(info);
    }

    @Override
    public void onInterrupt() {
    }
}
