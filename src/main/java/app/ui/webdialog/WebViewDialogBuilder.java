/*
 * Builds an AlertDialog whose only content is a WebView inside a vertical LinearLayout, and sorts
 * DialogItem entries into per-category lists held by the base class. The constructor first checks
 * that the context is an AppCompatActivity, then creates the builder, the WebView and its layout,
 * and sets that layout as the dialog view. The WebView gets a DialogWebViewClient that is handed
 * this builder. addByCategory returns the builder so calls can be chained.
 */
package app.ui.webdialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class WebViewDialogBuilder extends DialogBuilderBase {

    public AlertDialog alertDialog;
    /**
     * Dialog builder whose view is set, at the end of the constructor, to the layout holding
     * webView.
     */
    public AlertDialog.Builder dialogBuilder;
    /**
     * The same WebView placed in the dialog layout, so callers can load content into it after
     * construction.
     */
    public WebView webView;
    public Context context;

    /**
     * Throws before any field is assigned unless the context is an AppCompatActivity, so a
     * constructed builder always has a non-null context, dialogBuilder and webView.
     */
    public WebViewDialogBuilder(Context context) {
        Activity activity = (Activity) context;
        if (activity == null) {
            throw new NullPointerException("There is no activity attached to context");
        } else if (!(activity instanceof AppCompatActivity)) {
            throw new NullPointerException("You need to use an AppCompatActivity");
        } else {
            this.context = context;
            // A theme id of 0 makes AlertDialog.Builder resolve the dialog theme from the
            // context's own theme.
            dialogBuilder = new AlertDialog.Builder(context, 0);
            webView = new WebView(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams webLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Converts 16 dp to pixels with the system display density; for example, density 2.75
            // gives 44 px, and the int cast drops any fraction.
            int margin = (int) (16 * Resources.getSystem().getDisplayMetrics().density);
            webLayoutParams.setMargins(0, margin, 0, 0);

            // Together with overview mode on the next line, a wide viewport makes pages zoom out
            // to fit the WebView width.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null);
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            // The client is handed this builder after context, dialogBuilder and webView are
            // already assigned.
            webView.setWebViewClient(new DialogWebViewClient(this));

            layout.addView(webView, webLayoutParams);

            // The layout becomes the dialog view rather than the WebView itself, so the WebView
            // keeps its layout params and top margin.
            dialogBuilder.setView(layout);
        }
    }

    /**
     * Each call adds the item to at most one list, chosen by its category number, and returns this
     * builder.
     */
    public WebViewDialogBuilder addByCategory(DialogItem interOfferItem) {

        // Sorts the item into the list for its category; unknown categories are ignored.
        switch (interOfferItem.category) {
            case 1:
                typeOneItems.add(interOfferItem);
                break;
            case 2:
                typeTwoItems.add(interOfferItem);
                break;
            case 3:
                typeThreeItems.add(interOfferItem);
                break;
            case 4:
                typeFourItems.add(interOfferItem);
                break;
            case 5:
                typeFiveItems.add(interOfferItem);
                break;
            case 6:
                typeSixItems.add(interOfferItem);
                break;
            case 7:
                typeOneItems.add(interOfferItem);
                break;
            case 8:
                typeEightItems.add(interOfferItem);
                break;
            case 9:
                typeNineItems.add(interOfferItem);
                break;
            case 10:
                typeTenItems.add(interOfferItem);
                break;
            case 11:
                typeElevenItems.add(interOfferItem);
                break;
            case 12:
                typeTwelveItems.add(interOfferItem);
                break;
            case 13:
                typeThirteenItems.add(interOfferItem);
                break;
            case 14:
                typeFourteenItems.add(interOfferItem);
                break;
            case 15:
                typeFifteenItems.add(interOfferItem);
                break;
            case 16:
                typeThreeItems.add(interOfferItem);
                break;
            default:
                break;

        }
        return this;
    }


}
