package app.ui.webdialog;

/**
 * An item that WebViewDialogBuilder.addByCategory sorts by its category number.
 */
public class DialogItem {
    public int category;
}
