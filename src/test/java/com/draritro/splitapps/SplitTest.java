/*
 * Sends a shortcut intent through StartSplitServiceActivity, which must finish at once and start
 * ServiceSplitApps with the two package names. The tests then check what the service does. When
 * the accessibility service is enabled, it launches the first app straight away and performs the
 * split-screen toggle, then launches the second app after a delay. When the service is off, it
 * opens PermissionActivity, which stays open until the setting is enabled. An empty or uninstalled
 * package starts nothing.
 */
package com.draritro.splitapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.draritro.splitapps.activities.PermissionActivity;
import com.draritro.splitapps.activities.StartSplitServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplitTest {

    /** The shortcut's intent starts StartSplitServiceActivity; the service gets what it hands on. */
    ServiceSplitApps tapShortcut(String packageOne, String packageTwo) {
        // The two extras carry the package names the shortcut stores.
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), StartSplitServiceActivity.class)
                .putExtra("shortcutDomainOne", packageOne).putExtra("shortcutDomainTwo", packageTwo);
        StartSplitServiceActivity starter = Robolectric.buildActivity(StartSplitServiceActivity.class, shortcut).create().get();
        assertTrue(starter.isFinishing());
        Intent serviceIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServiceSplitApps.class.getName(), serviceIntent.getComponent().getClassName());
        // Builds the service from the very intent the starter handed on and runs onStartCommand
        // with flags 0 and start id 1.
        return Robolectric.buildService(ServiceSplitApps.class, serviceIntent).create().startCommand(0, 1).get();
    }

    /**
     * The application's shadow records activities started from any context, not just from one
     * activity or service.
     */
    ShadowApplication started() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void withTheServiceOnBothAppsOpenInSplitScreen() {
        TestApps.install("com.example.one", "One", "Main");
        TestApps.install("com.example.two", "Two", "Main");
        TestApps.setServiceEnabled(true);
        ServiceSplitApps service = tapShortcut("com.example.one", "com.example.two");

        // Launches are recorded as for-result starts because they carry an options bundle.
        IntentForResult first = shadowOf(service).getNextStartedActivityForResult();
        assertEquals("com.example.one", first.intent.getComponent().getPackageName());
        // Both launches use the same windowing mode value; only the create mode differs, 0 for the
        // first app and 1 for the second.
        assertEquals(3, first.options.getInt("android.activity.windowingMode"));
        assertEquals(0, first.options.getInt("android:activity.splitScreenCreateMode"));
        assertEquals(AccessibilityService.GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN,
                (int) shadowOf(service).getGlobalActionsPerformed().get(0));

        // Nothing at 900 ms and the second launch by 1000 ms means it is posted with a delay in
        // that range.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(service).getNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        IntentForResult second = shadowOf(service).getNextStartedActivityForResult();
        assertEquals("com.example.two", second.intent.getComponent().getPackageName());
        assertEquals(3, second.options.getInt("android.activity.windowingMode"));
        assertEquals(1, second.options.getInt("android:activity.splitScreenCreateMode"));
    }

    @Test
    public void withTheServiceOffThePermissionScreenOpensUntilItIsOn() {
        TestApps.setServiceEnabled(false);
        ServiceSplitApps service = tapShortcut("com.example.one", "com.example.two");
        // With the service off, neither app launches: the service opens the permission screen and
        // performs no global action.
        assertEquals(PermissionActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(service).getGlobalActionsPerformed().isEmpty());

        // setup runs create, start and resume; the screen must stay open while the setting is
        // still off.
        ActivityController<PermissionActivity> permission = Robolectric.buildActivity(PermissionActivity.class).setup();
        assertFalse(permission.get().isFinishing());
        permission.get().findViewById(R.id.btnOpenSettings).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(permission.get()).getNextStartedActivity().getAction());

        TestApps.setServiceEnabled(true);
        // Pausing and resuming makes the activity read the setting again, and it finishes once the
        // service is enabled.
        permission.pause().resume();
        assertTrue(permission.get().isFinishing());

        TestApps.startMain();
        Intent intent;
        // Drains every activity started since MainActivity launched; with the service enabled,
        // none of them may be PermissionActivity.
        while ((intent = started().getNextStartedActivity()) != null) {
            assertFalse(intent.getComponent().getClassName().equals(PermissionActivity.class.getName()));
        }
    }

    @Test
    public void emptyOrUninstalledPackagesLaunchNothing() {
        TestApps.install("com.example.one", "One", "Main");
        TestApps.setServiceEnabled(true);
        // Covers an empty name and a name that is not installed, each through the full shortcut
        // path.
        for (String other : new String[]{"", "com.example.gone"}) {
            ServiceSplitApps service = tapShortcut("com.example.one", other);
            // Two seconds of looper time is longer than the delay before the second launch, so any
            // delayed start would already show.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(shadowOf(service).getNextStartedActivity());
            assertTrue(shadowOf(service).getGlobalActionsPerformed().isEmpty());
        }
    }
}
