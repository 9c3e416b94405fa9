package splitter.app.main.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.draritro.splitapps.activities.MainActivity;

/**
 * Ok of the rename dialog: the typed name becomes the shortcut's name.
 */
public class RenameOkListener implements DialogInterface.OnClickListener {
    public MainActivity activity;
    public EditText editText;

    public RenameOkListener(MainActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.renameText.setText(editText.getText().toString());
    }
}
