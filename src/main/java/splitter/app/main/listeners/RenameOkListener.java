package splitter.app.main.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.draritro.splitapps.activities.MainActivity;

/**
 * Ok of the rename dialog: the typed name becomes the shortcut's name. An empty one keeps the
 * name there was, as a shortcut needs a label.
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
        if (editText.length() > 0)
            activity.renameText.setText(editText.getText().toString());
    }
}
