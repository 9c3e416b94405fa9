package splitter.app.main.listeners;

import com.draritro.splitapps.activities.MainActivity;

/**
 * The app list's scroll listener: MainActivity.SideBarScrollListener shows and hides the side bar.
 */
public class AppListScrollListener extends MainActivity.SideBarScrollListener {

    public AppListScrollListener(MainActivity activity) {
        activity.super();
    }
}
