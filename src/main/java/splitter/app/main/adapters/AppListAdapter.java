/*
 * RecyclerView adapter that binds each AppInfo to a card showing the package's icon and label.
 * Every card shares the one click listener passed in, and that listener tells cards apart by the
 * position string stored in each card's tag. The item count comes from the count field rather than
 * from apps.
 */
package splitter.app.main.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.utils.AppUtils;

import com.draritro.splitapps.R;
import com.draritro.splitapps.activities.MainActivity;

import java.util.List;

import splitter.app.main.models.AppInfo;

/**
 * One grid card per app. The card carries its position as text in its tag, which
 * MainActivity.AppClickListener reads back as an index into allApps.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    public MainActivity activity;
    public List<AppInfo> apps;
    /**
     * Reported as the item count. Positions 0 to count - 1 index into apps, so count must not
     * exceed apps.size().
     */
    public int count;
    public View.OnClickListener clickListener;

    public AppListAdapter(MainActivity activity, List<AppInfo> apps, int count, View.OnClickListener clickListener) {
        this.activity = activity;
        this.apps = apps;
        this.count = count;
        this.clickListener = clickListener;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppInfo appInfo = apps.get(position);
        // The icon is fetched from the package manager on every bind. A package that is no longer
        // installed gets the default activity icon.
        holder.icon.setImageDrawable(AppUtils.getAppIcon(appInfo.packageName, activity));
        holder.label.setText(appInfo.label);
        // Stores the adapter position as text, for example "3" for the fourth card. The tag is set
        // again on every bind because a recycled view moves to new positions.
        holder.itemView.setTag(String.valueOf(position));
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgAppIcon);
            label = itemView.findViewById(R.id.txtAppName);
        }
    }
}
