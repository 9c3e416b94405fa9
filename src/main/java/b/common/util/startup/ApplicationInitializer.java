package b.common.util.startup;

import android.content.Context;
import android.content.SharedPreferences;

import com.draritro.splitapps.SplitterApp;

public class ApplicationInitializer {

    /**
     * Counts the app's starts in "openCount". SplitterApp sets its preferences before it calls this.
     */
    public static void initialize(Context context) {
        SharedPreferences preferences = SplitterApp.preferences;
        preferences.edit().putInt("openCount", preferences.getInt("openCount", 0) + 1).apply();
    }
}
