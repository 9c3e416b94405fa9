/*
 * Installs launcher apps with labels from A to x, starts MainActivity and drives its side bar
 * through the app grid and through touches. The scroll helper moves the RecyclerView and then lets
 * the main looper run, so the bar's visibility, its hidden flag and its slide can be read right
 * after. The touch helper turns a letter into a y position on the bar. firstVisible shows where a
 * letter touch left the grid.
 */
package com.draritro.splitapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.draritro.splitapps.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SideBarTest {
    MainActivity activity;

    @Before
    public void setUp() {
        // "A app" ... "K app", "Splitter", "l app" ... "x app": 25 cards, three a row, "D app" and
        // "l app" each start a row, so either can stand first on the screen.
        for (char c = 'a'; c <= 'x'; c++) {
            // Letters before 'l' are upper-cased, so 'c' gives "C app" and 'm' gives "m app"; each
            // package has one launcher activity named Main.
            TestApps.install("com.example." + c, (c < 'l' ? Character.toUpperCase(c) : c) + " app", "Main");
        }
        activity = TestApps.startMain();
    }

    void scroll(int dy) {
        activity.appsRecyclerView.scrollBy(0, dy);
        // One second of looper time lets posted callbacks and the bar's slide animation finish
        // before anything is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void scrollingDownShowsTheBarAndScrollingUpSlidesItAway() {
        assertEquals(View.GONE, activity.sideBar.getVisibility());
        // Two 20-pixel steps (40 px) leave the bar gone and the third step (60 px) shows it, so
        // the threshold lies between those totals.
        scroll(20);
        scroll(20);
        assertEquals(View.GONE, activity.sideBar.getVisibility());
        scroll(20);
        assertEquals(View.VISIBLE, activity.sideBar.getVisibility());
        assertFalse(activity.sideBarHidden);

        // Hiding takes the same three steps upward as showing took downward.
        scroll(-20);
        scroll(-20);
        assertFalse(activity.sideBarHidden);
        scroll(-20);
        assertTrue(activity.sideBarHidden);
        // A hidden bar is slid right by its full width, within 0.1 px.
        assertEquals(activity.sideBar.getWidth(), activity.sideBar.getTranslationX(), 0.1f);
    }

    void touch(int action, char letter) {
        // Splits the bar's height into 26 equal bands and aims at the centre of the letter's band,
        // e.g. 'D' gives 3.5/26 of the height; x is fixed at 5 px.
        float y = (letter - 'A' + 0.5f) * activity.sideBar.getHeight() / 26;
        activity.sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    int firstVisible() {
        return ((GridLayoutManager) activity.appsRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void touchingALetterScrollsToTheFirstAppWithIt() {
        // Scrolling 60 px first makes the bar visible, so it can take touches.
        for (int i = 0; i < 3; i++) {
            scroll(20);
        }
        touch(MotionEvent.ACTION_DOWN, 'L');
        assertEquals("l app", activity.allApps.get(firstVisible()).label);
        touch(MotionEvent.ACTION_MOVE, 'D');
        assertEquals("D app", activity.allApps.get(firstVisible()).label);
        // No label starts with Z or z, so the grid stays on "D app".
        touch(MotionEvent.ACTION_MOVE, 'Z');
        assertEquals("D app", activity.allApps.get(firstVisible()).label);
    }
}
