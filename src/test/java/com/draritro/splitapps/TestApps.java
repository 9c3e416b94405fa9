/*
 * Test helpers that set up the Robolectric world the app reads. install registers a package with a
 * label and launcher activities. startMain runs MainActivity's list-loading AsyncTask inline, so
 * the list is ready when it returns. setServiceEnabled writes the secure setting that lists the
 * enabled accessibility services.
 */
package com.draritro.splitapps;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.draritro.splitapps.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Installs launcher apps in Robolectric's package manager and starts MainActivity as the app does.
 */
public class TestApps {

    /** One package with a launcher activity for each name given after its label. */
    public static void install(String packageName, String label, String... activityNames) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        // Without resources, this plain label is what the package manager reports as the app name.
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(packageInfo);
        for (String activityName : activityNames) {
            // Class names are the package plus the given name, e.g. "com.example.a.Main".
            ComponentName component = new ComponentName(packageName, packageName + "." + activityName);
            packageManager.addActivityIfNotPresent(component);
            // The MAIN action with the LAUNCHER category makes the activity show up in launcher
            // queries.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packageManager.addIntentFilterForActivity(component, filter);
        }
    }

    /** MainActivity started, resumed, with its app list loaded (its AsyncTask run on the main thread). */
    public static MainActivity startMain() {
        // This must be set before the activity is built, or the load would run on a background
        // executor after setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void setServiceEnabled(boolean enabled) {
        // The value is a colon-separated list of component names; in the enabled case the app's
        // service comes second, so finding it needs more than a check of the first entry.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                enabled ? "com.example.other/.Other:com.draritro.splitapps/.ServiceSplitApps" : "");
    }
}
