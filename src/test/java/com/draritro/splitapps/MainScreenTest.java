/*
 * Robolectric tests of MainActivity's main screen with three fake apps installed. They cover the
 * grid's order, picking two apps into the shortcut slots, swapping and clearing the slots,
 * renaming, and pinning the shortcut. tapApp finds an app by package in allApps, lays the grid out
 * so the app's card exists, and clicks the card, which goes through the adapter's shared click
 * listener. Each test starts from a fresh activity built in setUp.
 */
package com.draritro.splitapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.draritro.splitapps.activities.MainActivity;
import com.draritro.splitapps.activities.StartSplitServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    MainActivity activity;

    @Before
    public void setUp() {
        TestApps.install("com.example.calc", "Calculators", "Main");
        // Beta has two launcher activities, so the grid lists it twice: there is one entry for
        // each launcher activity, not for each package.
        TestApps.install("com.example.beta", "Beta", "Main", "Second");
        TestApps.install("com.example.zoom", "Zoom", "Main");
        activity = TestApps.startMain();
    }

    void tapApp(String packageName) {
        // When no app matches the package, the loop ends without tapping anything.
        for (int i = 0; i < activity.allApps.size(); i++) {
            if (activity.allApps.get(i).packageName.equals(packageName)) {
                // Scrolling, measuring and a fixed 480 by 800 layout make the RecyclerView bind
                // the card at position i. Without a layout pass, findViewHolderForAdapterPosition
                // would find no holder.
                activity.appsRecyclerView.scrollToPosition(i);
                activity.appsRecyclerView.measure(0, 0);
                activity.appsRecyclerView.layout(0, 0, 480, 800);
                activity.appsRecyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
    }

    @Test
    public void listsEachLauncherActivitySortedByLabel() {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < activity.appsAdapter.getItemCount(); i++) {
            labels.add(activity.allApps.get(i).label);
        }
        // The labels are sorted, and this app's own launcher entry appears among them.
        assertEquals(List.of("Beta", "Beta", "Calculators", "Splitter", "Zoom"), labels);
    }

    @Test
    public void twoTapsFillBothSlotsAndAThirdReplacesTheSecond() {
        tapApp("com.example.calc");
        // With only one slot filled, the create text stays hidden.
        assertEquals(View.GONE, activity.createText.getVisibility());
        tapApp("com.example.beta");
        // The default name joins the two labels with '-', and Calculators appears shortened to
        // Calculato.
        assertEquals("Calculato-Beta", activity.renameText.getText().toString());
        Bitmap preview = ((BitmapDrawable) activity.shortcutPreview.getDrawable()).getBitmap();
        // The shortcut preview is a 200 by 200 pixel bitmap.
        assertEquals(200, preview.getWidth());
        assertEquals(200, preview.getHeight());
        for (View view : new View[]{activity.createText, activity.renameText, activity.swipeText, activity.clearText}) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
        // With both slots filled, the four action texts show and the tooltip hides.
        assertEquals(View.GONE, activity.tooltipText.getVisibility());

        // A third tap replaces the second slot and keeps the first.
        tapApp("com.example.zoom");
        assertEquals("com.example.calc", activity.selectedApps.get(0).packageName);
        assertEquals("com.example.zoom", activity.selectedApps.get(1).packageName);
        assertEquals("Calculato-Zoom", activity.renameText.getText().toString());
    }

    @Test
    public void swapReversesAndClearResets() {
        tapApp("com.example.calc");
        tapApp("com.example.zoom");
        // swipeText swaps the two slots, and the default name follows the new order.
        activity.swipeText.performClick();
        assertEquals("com.example.zoom", activity.selectedApps.get(0).packageName);
        assertEquals("Zoom-Calculato", activity.renameText.getText().toString());

        // Clear empties the selection, shows the tooltip again, hides the create text and puts
        // back the app_icon_big preview.
        activity.clearText.performClick();
        assertTrue(activity.selectedApps.isEmpty());
        assertEquals(View.VISIBLE, activity.tooltipText.getVisibility());
        assertEquals(View.GONE, activity.createText.getVisibility());
        assertEquals(R.drawable.app_icon_big, shadowOf(activity.shortcutPreview.getDrawable()).getCreatedFromResId());
    }

    /**
     * Opens the rename dialog by clicking the given view and returns the newest dialog Robolectric
     * has recorded.
     */
    AlertDialog openRename(View renameButton) {
        renameButton.performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void renameOkStoresTheNameAndCancelOrAnEmptyNameKeepsIt() {
        tapApp("com.example.calc");
        tapApp("com.example.beta");
        AlertDialog dialog = openRename(activity.renameText);
        EditText input = dialog.findViewById(R.id.txtInput);
        // The input field starts out holding the current name.
        assertEquals("Calculato-Beta", input.getText().toString());
        input.setText("Work");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog button clicks are posted to the main looper, so it is idled before the result is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Work", activity.renameText.getText().toString());

        // The rename dialog also opens from viewRenameLayout, not only from renameText.
        dialog = openRename(activity.viewRenameLayout);
        ((EditText) dialog.findViewById(R.id.txtInput)).setText("Other");
        // Cancel closes the dialog and leaves the name unchanged.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("Work", activity.renameText.getText().toString());

        dialog = openRename(activity.renameText);
        ((EditText) dialog.findViewById(R.id.txtInput)).setText("");
        // OK with an empty field keeps the old name, so create still pins exactly one shortcut.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Work", activity.renameText.getText().toString());
        activity.createText.performClick();
        assertEquals(1, activity.getSystemService(ShortcutManager.class).getPinnedShortcuts().size());
    }

    @Test
    public void createPinsAShortcutThatStartsTheSplit() {
        tapApp("com.example.calc");
        tapApp("com.example.beta");
        activity.createText.performClick();

        List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("Calculato-Beta", pinned.get(0).getShortLabel().toString());
        // The shortcut's intent targets StartSplitServiceActivity and carries the two packages in
        // slot order.
        Intent intent = pinned.get(0).getIntent();
        assertEquals(StartSplitServiceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.example.calc", intent.getStringExtra("shortcutDomainOne"));
        assertEquals("com.example.beta", intent.getStringExtra("shortcutDomainTwo"));
        assertEquals("Shortcut created.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createWithoutPinSupportSaysSo() {
        // With pin support switched off in the shadow, create pins nothing and shows the
        // unsupported toast instead.
        shadowOf(activity.getSystemService(ShortcutManager.class)).setIsRequestPinShortcutSupported(false);
        tapApp("com.example.calc");
        tapApp("com.example.beta");
        activity.createText.performClick();
        assertTrue(activity.getSystemService(ShortcutManager.class).getPinnedShortcuts().isEmpty());
        assertTrue(ShadowToast.showedToast("Pinned shortcuts are not supported!"));
    }

    /**
     * Setting renameText to empty directly bypasses the rename dialog, and a shortcut with an
     * empty short label makes its builder throw IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void createWithAnEmptyNameThrows() {
        tapApp("com.example.calc");
        tapApp("com.example.beta");
        activity.renameText.setText("");
        activity.createText.performClick();
    }
}
