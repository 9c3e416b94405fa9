/*
 * WebViewClient that builds the builder's AlertDialog on the first finished page and shows it.
 */
package app.ui.webdialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the builder's dialog once its page has finished loading.
 */
public class DialogWebViewClient extends WebViewClient {
    public WebViewDialogBuilder builder;

    public DialogWebViewClient(WebViewDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The dialog is kept on the builder, so a later page load shows the same dialog again
        // instead of creating a second one.
        if (builder.alertDialog == null) {
            builder.alertDialog = builder.dialogBuilder.create();
        }
        builder.alertDialog.show();
    }
}
