/*
 * Checks that the application class from the manifest runs at test start, sets
 * SplitterApp.preferences and counts starts. Also checks that MainActivity comes up with its
 * toolbar in place.
 */
package com.draritro.splitapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.draritro.splitapps.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsThroughTheManifestAndCountsEachStart() {
        assertNotNull(SplitterApp.preferences);
        // Robolectric has already created the application once, so the count starts at 1. The
        // explicit onCreate call adds a second start.
        assertEquals(1, SplitterApp.preferences.getInt("openCount", 0));
        ((SplitterApp) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(2, SplitterApp.preferences.getInt("openCount", 0));

        MainActivity activity = TestApps.startMain();
        assertFalse(activity.isFinishing());
        // A non-null parent shows the toolbar was inflated into the view hierarchy.
        assertNotNull(activity.findViewById(R.id.toolbar).getParent());
    }
}
