/*
 * Click listener that dismisses the AlertDialog given at construction, so any view inside that
 * dialog can act as its close button.
 */
package splitter.app.main.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Close of the about dialog.
 */
public class DialogCloseListener implements View.OnClickListener {
    public AlertDialog dialog;

    public DialogCloseListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
