/*
 * Shows the device's launcher apps in a three-column grid and lets the user pick two of them to
 * combine into one pinned home-screen shortcut whose intent carries both package names to
 * StartSplitServiceActivity. onCreate wires the views and starts LoadAppsTask, which reads and
 * sorts the app list off the main thread and then installs the adapter. Taps on grid cards go
 * through AppClickListener into selectedApps, and updateShortcutPreview redraws the combined icon
 * and default name from that list. The bottom-card actions then read the same selectedApps list
 * and preview image to clear, swap, rename or create the shortcut, while the drawer menu opens
 * settings, feedback, about, more-apps and rating screens.
 */
package com.draritro.splitapps.activities;

import app.resources.utils.AppUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.IconCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draritro.splitapps.R;
import com.draritro.splitapps.SplitterApp;
import com.draritro.splitapps.widgets.WaveSideBarView;
import com.google.android.material.navigation.NavigationView;

import splitter.app.main.listeners.AppListScrollListener;
import splitter.app.main.listeners.RenameCancelListener;
import splitter.app.main.listeners.RenameFocusListener;
import splitter.app.main.listeners.RenameOkListener;
import splitter.app.main.listeners.SideBarLetterListener;
import splitter.app.main.adapters.AppListAdapter;
import splitter.app.main.models.AppInfo;
import splitter.app.main.dialogs.DialogCloseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Acts as its own click listener for the bottom-card controls and the drawer button, and as the
 * navigation listener for the drawer menu.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {


    public LinearLayout viewRenameLayout;

    /**
     * Created with the activity, so the non-null check in onCreate always passes and pending
     * callbacks are cleared there.
     */
    public Handler handler = new Handler();
    public ImageView shortcutPreview, leftDrawerButton;

    public TextView createText;
    public TextView renameText;
    public TextView swipeText;
    public TextView clearText;
    public TextView tooltipText;
    public TextView renameTitleText;
    public WaveSideBarView sideBar;

    public CardView bottomCard;
    public PulsatorLayout pulsator;


    public RecyclerView appsRecyclerView;
    /**
     * Filled and sorted by LoadAppsTask; grid positions index into this list, so its order must
     * match the adapter's.
     */
    public List<AppInfo> allApps;
    public AppListAdapter appsAdapter;
    /**
     * Holds zero, one or two picks in order: index 0 is the top icon at offset (80, 0) in the
     * preview and index 1 the bottom icon; the shortcut's first and second package follow the same
     * order.
     */
    public List<AppInfo> selectedApps = new ArrayList<AppInfo>();

    public DrawerLayout drawerLayout;

    /**
     * Pixels scrolled in the direction that would toggle the side bar; reset to zero on each
     * toggle.
     */
    public int sideScrollOffset = 0;
    /**
     * Starts true to match the side bar being set to GONE in onCreate.
     */
    public boolean sideBarHidden = true;

    /**
     * The theme must be applied before super.onCreate and setContentView so the inflated layout
     * picks up the dark styles.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        /* Get dark theme preference */
        if (SplitterApp.preferences.getBoolean("key_dark_theme", false))
            setTheme(R.style.DarkTheme);

        super.onCreate(savedInstanceState);

        /* Set colors to status bar and navigation bar */
        Window window = getWindow();
        // Required for setStatusBarColor and setNavigationBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        window.setNavigationBarColor(getColor(R.color.colorPrimaryDark));

        setContentView(R.layout.activity_main);

        /* Set toolbar */
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);

        // The drawer is opened by the custom left menu image instead of the action bar home
        // button.
        getSupportActionBar().setHomeButtonEnabled(false);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        /* Init layout variables */
        viewRenameLayout = findViewById(R.id.viewRename);
        viewRenameLayout.setOnClickListener(this);

        tooltipText = findViewById(R.id.txtTooltip);
        // Initial state with nothing selected: only the tooltip shows, and the selection actions
        // stay hidden until two apps are picked.
        tooltipText.setVisibility(View.VISIBLE);

        renameTitleText = findViewById(R.id.txtRenameTitle);
        renameTitleText.setVisibility(View.GONE);

        createText = findViewById(R.id.txtCreate);
        createText.setOnClickListener(this);
        createText.setVisibility(View.GONE);

        renameText = findViewById(R.id.txtRename);
        renameText.setOnClickListener(this);
        renameText.setVisibility(View.GONE);

        clearText = findViewById(R.id.txtClear);
        clearText.setOnClickListener(this);
        clearText.setVisibility(View.GONE);

        swipeText = findViewById(R.id.txtSwipe);
        swipeText.setOnClickListener(this);
        swipeText.setVisibility(View.GONE);

        shortcutPreview = findViewById(R.id.imgShortcutPreview);

        pulsator = findViewById(R.id.pulsator);
        pulsator.start();

        bottomCard = findViewById(R.id.cardviewBottom);


        /* Set background for rounded corner bottom card */
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The rounded background is only applied in portrait; landscape keeps whatever the
            // layout defines.
            if (SplitterApp.preferences.getBoolean("key_dark_theme", false))
                bottomCard.setBackgroundResource(R.drawable.back_bottom_rounded_dark);
            else
                bottomCard.setBackgroundResource(R.drawable.back_bottom_rounded);
        }

        sideBar = findViewById(R.id.side_view);

        leftDrawerButton = findViewById(R.id.imgLeftDrawerMenu);
        leftDrawerButton.setOnClickListener(this);

        appsRecyclerView = findViewById(R.id.recyclerViewAllApps);

        // Three columns per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        appsRecyclerView.setLayoutManager(mLayoutManager);

        /* Set listener to side bar line */
        sideBar.setVisibility(View.GONE);
        // The letter listener receives the activity so it can scroll the grid to the touched
        // letter's apps.
        sideBar.setOnTouchLetterChangeListener(new SideBarLetterListener(this));

        appsRecyclerView.addOnScrollListener(new AppListScrollListener(this));

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        /* Async task to load all apps from device */
        LoadAppsTask task = new LoadAppsTask();
        // The string argument is not read by doInBackground.
        task.execute("");

        /* Show Rating Dialog */
        if (!SplitterApp.preferences.getBoolean("isRateclicked", false)) {
            // askCount cycles through launches: stored values go 1, 2, 3, 4 and then reset to 0,
            // so the rating popup appears on the launch that reads 3, once in every five launches,
            // until isRateclicked is set.
            int askCount = SplitterApp.preferences.getInt("countofratingask", 0);
            if (askCount >= 4) {
                // A count of 4 is reset without showing the popup, which starts the next cycle.
                SplitterApp.preferences.edit().putInt("countofratingask", 0).commit();
            } else {
                SplitterApp.preferences.edit().putInt("countofratingask", askCount + 1).commit();
                if (askCount == 3 && !SplitterApp.preferences.getBoolean("isRateclicked", false)) {
                    Intent intent = new Intent(this, RatingPopupActivity.class);
                    // Starts the rating screen as a separate task on top of the main screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Side bar scroll listener of recycler view
     */
    public abstract class SideBarScrollListener extends RecyclerView.OnScrollListener {

        /**
         * The threshold is checked before the current dy is added, so the toggle happens on the
         * call after the total passes 25; for example, while hidden, three downward scrolls of 10
         * give 30, and the fourth call slides the bar in.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (sideBarHidden && sideScrollOffset > 25) {
                sideBar.setVisibility(View.VISIBLE);
                // Sliding to translationX 0 brings the bar back from its off-screen position at
                // its own width.
                sideBar.animate().translationX(0).setInterpolator(new DecelerateInterpolator(2)).start();
                sideScrollOffset = 0;
                sideBarHidden = false;
            } else if (!sideBarHidden && sideScrollOffset < -25) {
                // Slides the bar right by its full width so it leaves the screen while staying
                // VISIBLE.
                sideBar.animate().translationX(sideBar.getWidth()).setInterpolator(new AccelerateInterpolator(2)).start();
                sideScrollOffset = 0;
                sideBarHidden = true;
            }

            // Only movement toward a toggle is counted (down while hidden, up while shown);
            // scrolling the other way leaves the offset unchanged.
            if ((sideBarHidden && dy > 0) || (!sideBarHidden && dy < 0)) {
                sideScrollOffset += dy;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Loads the launcher apps of the device in background
     */
    public class LoadAppsTask extends AsyncTask<String, String, String> {
        /**
         * Never changed, so doInBackground always returns an empty string and onPostExecute
         * ignores it.
         */
        String message = "";

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the background query begins and dismissed in
            // onPostExecute.
            progressDialog = ProgressDialog.show(MainActivity.this, "Please wait", "Loading all apps...");
        }

        @Override
        protected String doInBackground(String... flag) {

            // Matches every activity that appears in the launcher, so each launcher activity
            // yields its own entry and a package with several such activities is listed more than
            // once.
            Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
            launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(launcherIntent, 0);
            ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
            for (ResolveInfo resolveInfo : resolveInfos) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                AppInfo appInfo = new AppInfo();
                // Assigns the package name to both the model and the local used for the label
                // lookup.
                String packageName = appInfo.packageName = activityInfo.applicationInfo.packageName;
                PackageManager packageManager = getPackageManager();
                String label;
                try {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                    if (applicationInfo != null) {
                        // The label falls back to an empty string when the lookup returns null or
                        // the package is not found, so the comparator never sees a null label from
                        // this path.
                        label = (String) packageManager.getApplicationLabel(applicationInfo);
                    } else {
                        label = "";
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    label = "";
                }
                appInfo.label = label;
                apps.add(appInfo);
            }
            // allApps is replaced only after the list is fully built, then sorted in place by
            // label.
            allApps = apps;
            // compareTo is case-sensitive, so every label starting with an uppercase letter sorts
            // before any starting with lowercase.
            Collections.sort(allApps, new AppNameComparator());

            return message;

        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // Runs on the UI thread, so the adapter is attached only after allApps is complete and
            // sorted; the click listener resolves taps against this same list.
            appsAdapter = new AppListAdapter(MainActivity.this, allApps, allApps.size(), new AppClickListener());
            appsRecyclerView.setAdapter(appsAdapter);
        }

        @Override
        protected void onProgressUpdate(String... text) {
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();

        /* If the required permission is missing, open permission activity */
        Intent intent = new Intent(this, PermissionActivity.class);

        // Checked on every resume, including after returning from PermissionActivity, so the
        // screen reopens until the permission is granted.
        if (!AppUtils.isPermissionGranted(this))
            startActivity(intent);
    }


    /**
     * Comparator to sort apps based on label
     */
    public class AppNameComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo app1, AppInfo app2) {
            String appName_1 = app1.label;
            String appName_2 = app2.label;
            // Orders by raw string comparison of the labels loaded in LoadAppsTask.
            return appName_1.compareTo(appName_2);
        }
    }

    /**
     * Click listener for application list recyclerview
     */
    public class AppClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.cardTop:

                    // The card's tag holds its grid position as text, which indexes allApps.
                    int position = Integer.valueOf(v.getTag().toString());
                    AppInfo appInfo = allApps.get(position);

                    // Keeps at most two picks: with two already chosen, the new app replaces the
                    // second, so picking A, B then C leaves A first and C second.
                    if (selectedApps.size() == 1) {
                        selectedApps.add(appInfo);
                    } else if (selectedApps.size() == 2) {
                        selectedApps.remove(1);
                        selectedApps.add(appInfo);
                    } else if (selectedApps.size() == 0) {
                        selectedApps.add(appInfo);
                    }

                    // Runs after every card tap, so one pick shows a single icon and two show the
                    // combined preview and default name.
                    updateShortcutPreview();

                    // Actions become visible once two apps are chosen; they stay visible on later
                    // taps because the list never shrinks below two here.
                    if (selectedApps.size() == 2) {
                        createText.setVisibility(View.VISIBLE);
                        renameText.setVisibility(View.VISIBLE);
                        renameTitleText.setVisibility(View.VISIBLE);
                        swipeText.setVisibility(View.VISIBLE);
                        clearText.setVisibility(View.VISIBLE);
                        tooltipText.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;

            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_setting) {

            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_sendsuggestion) {

            AppUtils.sendSuggestion(this);

        } else if (id == R.id.nav_about) {
            // About dialog

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            final AlertDialog dialog = builder.create();
            LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = inflater.inflate(R.layout.dialog_about, null);
            TextView closeText = view.findViewById(R.id.txtClose);
            closeText.setOnClickListener(new DialogCloseListener(dialog));
            dialog.setView(view);
            dialog.show();
        } else if (id == R.id.nav_moreapps) {

            AppUtils.showMoreApps(this);

        } else if (id == R.id.nav_rate) {

            AppUtils.rateApp(this);

        }
        // Every menu choice closes the drawer, and returning true marks the item as handled.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Draws the preview from selectedApps: one app shows its icon, two are combined into an
     * overlapping bitmap with a default name, and none restores the placeholder icon.
     */
    public final void updateShortcutPreview() {
        if (selectedApps.size() == 1) {
            Drawable icon = AppUtils.getAppIcon(selectedApps.get(0).packageName, this);
            shortcutPreview.setImageDrawable(icon);
        } else if (selectedApps.size() == 2) {

            Drawable topIcon = AppUtils.getAppIcon(selectedApps.get(0).packageName, this);
            Drawable bottomIcon = AppUtils.getAppIcon(selectedApps.get(1).packageName, this);

            Bitmap topBmp = AppUtils.drawableToBitmap(topIcon);
            Bitmap bottomBmp = AppUtils.drawableToBitmap(bottomIcon);

            // Example: two 192×192 icons give width max(200, 80 + 192) = 272 and the same for
            // height; two 100×100 icons give 200×200 because of the minimum.
            int width = topBmp.getWidth() > bottomBmp.getWidth() ? topBmp.getWidth() : bottomBmp.getWidth();
            int height = topBmp.getHeight();

            height = Math.max(200, 80 + Math.max(height, bottomBmp.getHeight()));
            width = Math.max(200, 80 + width);

            // The canvas is at least 200×200 and grows with the icons: it draws the top icon at
            // (80, 0) and the bottom icon at (0, 80), so they overlap diagonally and neither is
            // clipped.
            Bitmap bmOverlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmOverlay);

            canvas.drawBitmap(topBmp, 80, 0, null);
            canvas.drawBitmap(bottomBmp, 0, 80, null);

            shortcutPreview.setImageBitmap(bmOverlay);


            String label1 = selectedApps.get(0).label;
            String label2 = selectedApps.get(1).label;

            // Labels longer than 10 characters keep only their first 9; "Calculator1" (11) becomes
            // "Calculato", while a 10-character label is kept whole.
            if (label1.length() > 10)
                label1 = label1.substring(0, 9);

            if (label2.length() > 10)
                label2 = label2.substring(0, 9);

            String newLabel = label1 + "-" + label2;

            // The combined name goes into renameText, which txtCreate later reads as the shortcut
            // name and the rename dialog uses as its starting text.
            renameText.setText(newLabel);
        } else if (selectedApps.size() == 0) {
            shortcutPreview.setImageResource(R.drawable.app_icon_big);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; only otherwise does Back go to the dispatcher.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgLeftDrawerMenu:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.txtCreate:

                // Ignores the tap unless exactly two apps are selected.
                if (selectedApps.size() != 2)
                    return;

                String shortcutName = renameText.getText().toString();

                Context context = getApplicationContext();

                String appPackageOne = selectedApps.get(0).packageName;
                String appPackageTwo = selectedApps.get(1).packageName;

                // Tapping the shortcut starts StartSplitServiceActivity with the two package names
                // under shortcutDomainOne and shortcutDomainTwo, in selectedApps order.
                Intent shortcutIntent = new Intent(context, StartSplitServiceActivity.class);
                shortcutIntent.setAction(Intent.ACTION_MAIN);
                Bundle bundle = new Bundle();
                bundle.putString("shortcutDomainOne", appPackageOne);
                bundle.putString("shortcutDomainTwo", appPackageTwo);
                shortcutIntent.putExtras(bundle);

                Intent shortcutPackage_intent = new Intent();
                shortcutPackage_intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                shortcutPackage_intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
                Bitmap bmpOriginal;

                // The icon comes from what the preview currently shows: a BitmapDrawable is used
                // directly, anything else is rendered at its intrinsic size.
                if (shortcutPreview.getDrawable() instanceof BitmapDrawable) {
                    bmpOriginal = ((BitmapDrawable) shortcutPreview.getDrawable()).getBitmap();
                } else {
                    Drawable myDrawable = shortcutPreview.getDrawable();
                    bmpOriginal = Bitmap.createBitmap(myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmpOriginal);
                    myDrawable.draw(canvas);
                }

                if (bmpOriginal != null) {
                    shortcutPackage_intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bmpOriginal);
                } else {
                    shortcutPackage_intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, R.mipmap.ic_launcher));
                }
                // Assembles the legacy launcher install broadcast with the same intent, name and
                // icon; the pinned-shortcut path below builds its own ShortcutInfo from the same
                // values.
                shortcutPackage_intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

                ShortcutManager manager = context.getSystemService(ShortcutManager.class);

                if (manager.isRequestPinShortcutSupported()) {
                    // Appending the current time in milliseconds gives each request a distinct id
                    // even when two shortcuts share a name.
                    String shortcutId = shortcutName + "_" + System.currentTimeMillis();
                    IconCompat compat = IconCompat.createWithBitmap(bmpOriginal);
                    Intent[] intents = {shortcutIntent};
                    // ShortcutInfo requires a non-empty short label, so an empty name throws here
                    // before anything is built.
                    if (TextUtils.isEmpty(shortcutName)) {
                        throw new IllegalArgumentException("Shortcut must have a non-empty label");
                    }

                    ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, shortcutId)
                            .setShortLabel(shortcutName)
                            .setIntents(intents);

                    if (compat != null) {
                        Icon icon = compat.toIcon();
                        builder.setIcon(icon);
                    }

                    builder.setLongLabel(shortcutName);
                    PersistableBundle extras = new PersistableBundle();
                    extras.putBoolean("extraLongLived", false);
                    builder.setExtras(extras);
                    // The launcher asks the user to confirm the pin; no callback is passed, so the
                    // toast follows the request itself rather than the user's choice.
                    manager.requestPinShortcut(builder.build(), null);
                    Toast.makeText(context, "Shortcut created.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Pinned shortcuts are not supported!", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.txtClear:

                // Returns to the empty state: the placeholder icon, the tooltip visible, and every
                // selection action hidden.
                selectedApps.clear();
                shortcutPreview.setImageResource(R.drawable.app_icon_big);
                createText.setVisibility(View.GONE);
                renameText.setVisibility(View.GONE);
                renameTitleText.setVisibility(View.GONE);
                swipeText.setVisibility(View.GONE);
                clearText.setVisibility(View.GONE);

                tooltipText.setVisibility(View.VISIBLE);

                break;


            case R.id.txtSwipe:
                // Swaps the two picks so the second app becomes the top icon and the first package
                // in the shortcut; the button is only visible once two apps are selected.
                ArrayList<AppInfo> swipeApps = new ArrayList<AppInfo>();
                swipeApps.add(selectedApps.get(1));
                swipeApps.add(selectedApps.get(0));

                selectedApps.clear();
                selectedApps.add(swipeApps.get(0));
                selectedApps.add(swipeApps.get(1));

                // Redraws the overlay with the new order and rebuilds the default name, which
                // replaces any name set through rename.
                updateShortcutPreview();

                break;

            case R.id.txtRename:
            case R.id.viewRename:

                // The label text and the surrounding view both open the same rename dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                AlertDialog dialog = builder.create();

                dialog.setTitle("Shortcut Name");
                LayoutInflater inflater = LayoutInflater.from(this);
                View inputView = inflater.inflate(R.layout.input_layout, null, false);

                EditText edittext = inputView.findViewById(R.id.txtInput);
                // Starts from the current name so the user edits it rather than retyping it.
                edittext.setText(renameText.getText());

                edittext.setOnFocusChangeListener(new RenameFocusListener(this, dialog));

                dialog.setView(inputView);
                DialogInterface.OnClickListener okClickListener = new RenameOkListener(this, edittext);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", okClickListener);
                DialogInterface.OnClickListener cancelClickListener = new RenameCancelListener(this);
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", cancelClickListener);
                // Not cancelable, so it closes only through the Ok or Cancel listeners, each of
                // which receives this activity.
                dialog.setCancelable(false);
                dialog.show();
        }
    }
}
