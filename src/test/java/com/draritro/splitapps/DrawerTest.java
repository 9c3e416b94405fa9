/*
 * Robolectric tests of MainActivity's navigation drawer and the screens it reaches. They cover
 * opening and closing the drawer, each menu item's intent or dialog, the rating prompt on the
 * fourth start, the promotion popup's store links and the dark theme chosen in settings. select
 * and startedRatingPrompt read started activities from Robolectric's shadows, and settle drives
 * the drawer's slide by hand.
 */
package com.draritro.splitapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.draritro.splitapps.activities.BubbleAdActivity;
import com.draritro.splitapps.activities.MainActivity;
import com.draritro.splitapps.activities.RatingPopupActivity;
import com.draritro.splitapps.activities.SettingActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Clears earlier started activities first, so the returned intent belongs only to this menu
     * item. Idling the main looper runs work the item's handler posted. Returns null when the item
     * starts no activity.
     */
    Intent select(MainActivity activity, int itemId) {
        shadowOf(activity).clearNextStartedActivities();
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Robolectric draws no frames: the drawer's slide goes on in computeScroll, one call a frame. */
    void settle(DrawerLayout drawerLayout) {
        // Sixty 16 ms frames is just under a second of simulated time, for the slide to finish
        // before the state is checked.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
    }

    @Test
    public void menuButtonOpensTheDrawerAndBackClosesItFirst() {
        MainActivity activity = TestApps.startMain();
        // Opening is animated, so the drawer's state is checked only after settling.
        activity.leftDrawerButton.performClick();
        settle(activity.drawerLayout);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back closes the drawer and leaves the activity running.
        activity.onBackPressed();
        settle(activity.drawerLayout);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void drawerItemsDoTheirJobs() {
        MainActivity activity = TestApps.startMain();
        assertEquals(SettingActivity.class.getName(), select(activity, R.id.nav_setting).getComponent().getClassName());

        // Suggestion sends a mailto ACTION_SENDTO whose subject contains the app's label.
        Intent mail = select(activity, R.id.nav_sendsuggestion);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("Splitter"));

        // About starts no activity; instead it shows a dialog, and tapping that dialog's txtClose
        // view dismisses it.
        assertNull(select(activity, R.id.nav_about));
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.txtClose).performClick();
        assertFalse(about.isShowing());

        assertEquals(BubbleAdActivity.class.getName(), select(activity, R.id.nav_moreapps).getComponent().getClassName());
        // Rate opens the store page built from this app's own package name.
        assertEquals("market://details?id=com.draritro.splitapps", select(activity, R.id.nav_rate).getDataString());
    }

    @Test
    public void ratingPromptComesOnTheFourthStartUntilRateIsTapped() {
        // Starts one to three must not raise the rating prompt; the fourth start must.
        for (int start = 1; start <= 3; start++) {
            assertEquals(MainActivity.class, TestApps.startMain().getClass());
            assertFalse(startedRatingPrompt());
        }
        TestApps.startMain();
        assertTrue(startedRatingPrompt());

        // The prompt is built directly rather than from the recorded intent. Tapping Rate finishes
        // it and opens the store page.
        RatingPopupActivity prompt = Robolectric.buildActivity(RatingPopupActivity.class).setup().get();
        prompt.findViewById(R.id.txtRate).performClick();
        assertTrue(prompt.isFinishing());
        assertEquals("market://details?id=com.draritro.splitapps", shadowOf(prompt).getNextStartedActivity().getDataString());
        // After Rate has been tapped, starts five to ten never bring the prompt back.
        for (int start = 5; start <= 10; start++) {
            TestApps.startMain();
            assertFalse(startedRatingPrompt());
        }
    }

    /**
     * Drains every activity the application has recorded as started, so intents from one start
     * don't carry into the next check. Reports whether any of them was RatingPopupActivity.
     */
    boolean startedRatingPrompt() {
        boolean started = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started |= intent.getComponent().getClassName().equals(RatingPopupActivity.class.getName());
        }
        return started;
    }

    @Test
    public void popupShowsOnePromotedAppAndOpensItsStorePage() {
        // The popup shows one entry, chosen by adIndex, from its parallel arrays of titles,
        // descriptions, icons and packages. The test reads the same index to build what it
        // expects.
        BubbleAdActivity popup = Robolectric.buildActivity(BubbleAdActivity.class).setup().get();
        assertEquals(popup.appTitles[popup.adIndex], popup.txtTitle.getText().toString());
        assertEquals(popup.appDescriptions[popup.adIndex], popup.txtSummary.getText().toString());
        assertEquals(popup.appIconResIds[popup.adIndex], shadowOf(popup.icon.getDrawable()).getCreatedFromResId());
        String storePage = "market://details?id=" + popup.appPackages[popup.adIndex];
        // The icon and the download image both open the same store page, and close finishes the
        // popup.
        popup.icon.performClick();
        assertEquals(storePage, shadowOf(popup).getNextStartedActivity().getDataString());
        popup.imgDownload.performClick();
        assertEquals(storePage, shadowOf(popup).getNextStartedActivity().getDataString());
        popup.txtClose.performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void darkThemeFromSettingsGivesTheDarkMainScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = settings.getListView();
        // Clicking the first preference row must turn key_dark_theme on, as the next assertion
        // requires.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(SplitterApp.preferences.getBoolean("key_dark_theme", false));

        MainActivity activity = TestApps.startMain();
        // A MainActivity started afterwards uses DarkTheme, and its bottom card's background has
        // the fixed color 0xFF424242.
        assertEquals(R.style.DarkTheme, activity.getThemeResId());
        assertEquals(0xFF424242, ((GradientDrawable) activity.bottomCard.getBackground()).getColor().getDefaultColor());
    }
}
