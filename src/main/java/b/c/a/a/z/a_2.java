package b.c.a.a.z;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

import b.c.a.a.y.g;

import com.google.android.material.navigation.NavigationView;

/**
 * Runs on every global layout pass, so the inset flags track the view's current position and size.
 */
public class a_2 implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NavigationView b;

    public a_2(NavigationView navigationView) {
        this.b = navigationView;
    }

    @Override
    public void onGlobalLayout() {
        b.getLocationOnScreen(b.k_2);
        // The top inset is drawn only when the view starts at the very top of the screen.
        final boolean isTopInsetForeground;
        isTopInsetForeground = (b.k_2[1] == 0);
        g insetState = b.h_3;
        // Updates the state and calls a() only when the flag changes, so a repeated layout with
        // the same result does no extra work.
        if (insetState.r != isTopInsetForeground) {
            insetState.r = isTopInsetForeground;
            insetState.a();
        }
        b.setDrawTopInsetForeground(isTopInsetForeground);
        Context context = b.getContext();

        // The bottom inset flag is only updated when the context is an Activity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View rootView = activity.findViewById(android.R.id.content);
            // The bottom inset is drawn only when the view is as tall as the content area and the
            // navigation bar colour is not fully transparent.
            boolean heightMatch = rootView.getHeight() == b.getHeight();
            boolean navBarColor = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            b.setDrawBottomInsetForeground(heightMatch && navBarColor);
        }
    }
}
