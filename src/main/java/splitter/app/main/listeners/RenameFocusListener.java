/*
 * Keeps the activity and the dialog, but only the dialog is used: its window's keyboard mode
 * changes when the watched field gains focus.
 */
package splitter.app.main.listeners;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.draritro.splitapps.activities.MainActivity;

/**
 * Shows the soft keyboard once the rename field has focus.
 */
public class RenameFocusListener implements View.OnFocusChangeListener {
    public MainActivity activity;
    public AlertDialog dialog;

    public RenameFocusListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The mode is set on the dialog's own window because the field lives there. Losing
            // focus changes nothing.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
