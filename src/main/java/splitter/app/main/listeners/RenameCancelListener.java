package splitter.app.main.listeners;

import android.content.DialogInterface;

import com.draritro.splitapps.activities.MainActivity;

/**
 * Cancel of the rename dialog: closes it and keeps the name.
 */
public class RenameCancelListener implements DialogInterface.OnClickListener {
    public MainActivity activity;

    public RenameCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
