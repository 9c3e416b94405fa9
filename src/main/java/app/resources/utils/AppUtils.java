/*
 * Static helpers shared by the app's screens. They look up a package's icon and turn any drawable
 * into a bitmap, start the suggestion email, the promotion screen or a store page, and check
 * whether ServiceSplitApps is an enabled accessibility service. None of them keeps state: each
 * works only from its arguments and from the system services reached through the given context or
 * activity.
 */
package app.resources.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.draritro.splitapps.R;
import com.draritro.splitapps.ServiceSplitApps;
import com.draritro.splitapps.activities.BubbleAdActivity;

public class AppUtils {

    /**
     * The launcher icon of an installed package, or the system's default icon when it is not
     * installed.
     */
    public static Drawable getAppIcon(String packageName, Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return packageManager.getDefaultActivityIcon();
        }
    }

    /**
     * Needs a drawable with a positive intrinsic width and height, since createBitmap rejects
     * sizes below one.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable already holds a bitmap, so that bitmap is handed back as is and
            // nothing is drawn or copied.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw paints only inside the drawable's bounds, which start empty, so without setBounds
        // the new bitmap would stay blank.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static void sendSuggestion(Activity activity) {
        // A mailto URI on ACTION_SENDTO limits the handlers to email apps. The subject is
        // "Suggestion for " followed by the app name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.support_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Suggestion for " + activity.getString(R.string.app_name));
        activity.startActivity(intent);
    }

    /**
     * The maker's other apps are the ones that BubbleAdActivity promotes.
     */
    public static void showMoreApps(Activity activity) {
        activity.startActivity(new Intent(activity, BubbleAdActivity.class));
    }

    public static void rateApp(Activity activity) {
        // Passing this activity's own package makes rating open the app's own store page.
        openStorePage(activity.getPackageName(), activity);
    }

    public static void openStorePage(String packageName, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * True when ServiceSplitApps is among the accessibility services enabled on this device.
     */
    public static boolean isPermissionGranted(Context context) {
        ComponentName service = new ComponentName(context, ServiceSplitApps.class);
        // The setting is one string of flattened component names joined by ':', and it is null
        // when unset.
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String name : splitter) {
            // Each entry is unflattened and compared as a ComponentName, so the short ".Class"
            // form and the full class name both match. An entry that cannot be parsed gives null,
            // which equals rejects.
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }
}
