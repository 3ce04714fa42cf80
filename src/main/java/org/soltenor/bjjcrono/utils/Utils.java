package org.soltenor.bjjcrono.utils;

import android.view.View;

public class Utils {
    /**
     * Sets one visibility on every given view; null views are skipped.
     */
    public static void Visibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null)
                view.setVisibility(visibility);
        }
    }
}
