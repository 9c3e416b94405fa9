package splitter.app.main.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.draritro.splitapps.activities.MainActivity;
import com.draritro.splitapps.widgets.WaveSideBarView;

/**
 * Scrolls the app list so that the first app whose label begins with the touched letter is at
 * the top.
 */
public class SideBarLetterListener implements WaveSideBarView.OnTouchLetterChangeListener {
    public MainActivity activity;

    public SideBarLetterListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChange(String letter) {
        for (int i = 0; i < activity.allApps.size(); i++) {
            if (activity.allApps.get(i).label.toUpperCase().startsWith(letter)) {
                ((GridLayoutManager) activity.appsRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
