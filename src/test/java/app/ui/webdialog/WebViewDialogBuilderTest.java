/*
 * Robolectric tests for WebViewDialogBuilder. One covers how addByCategory sorts items into the
 * category lists and checks that the dialog shows once a page has finished. The other covers the
 * constructor rejecting a plain Activity.
 */
package app.ui.webdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewDialogBuilderTest {

    /**
     * Builds a DialogItem with only its category set.
     */
    DialogItem item(int category) {
        DialogItem item = new DialogItem();
        item.category = category;
        return item;
    }

    @Test
    public void sortsItemsAndShowsTheDialogWhenThePageHasLoaded() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebViewDialogBuilder builder = new WebViewDialogBuilder(activity);
        DialogItem one = item(1), seven = item(7), fifteen = item(15), sixteen = item(16);
        // addByCategory returns the same builder, so the calls chain. The category-99 item is
        // accepted without throwing and lands in none of the lists checked below.
        assertSame(builder, builder.addByCategory(one).addByCategory(seven).addByCategory(fifteen)
                .addByCategory(sixteen).addByCategory(item(99)));
        // Categories 1 and 7 share typeOneItems, in the order they were added.
        assertEquals(List.of(one, seven), builder.typeOneItems);
        assertEquals(List.of(fifteen), builder.typeFifteenItems);
        // Category 16 is sorted into typeThreeItems.
        assertEquals(List.of(sixteen), builder.typeThreeItems);
        assertEquals(0, builder.typeTwoItems.size() + builder.typeEightItems.size() + builder.typeFourteenItems.size());

        builder.webView.loadData("<p>offer</p>", "text/html", "UTF-8");
        // Calls onPageFinished by hand on the installed client; that callback is what creates and
        // shows the dialog.
        builder.webView.getWebViewClient().onPageFinished(builder.webView, "about:blank");
        assertTrue(builder.alertDialog.isShowing());
    }

    /**
     * The builder needs an AppCompatActivity; a plain Activity makes its constructor throw
     * NullPointerException.
     */
    @Test(expected = NullPointerException.class)
    public void aContextThatIsNotAppCompatThrows() {
        new WebViewDialogBuilder(Robolectric.buildActivity(Activity.class).setup().get());
    }
}
