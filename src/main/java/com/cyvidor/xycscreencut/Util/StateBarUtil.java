/*
 * Helps screens draw under the status bar: immersive makes the bar transparent and lays content
 * behind it, and setPadding moves a view down by the bar's height.
 */
package com.cyvidor.xycscreencut.Util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class StateBarUtil {

    /**
     * Lets the screen draw under a transparent status bar.
     */
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN places content beneath the status bar, and LAYOUT_STABLE keeps the
        // insets steady as system bars show and hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Moves the view's content below the status bar.
     */
    public static void setPadding(Activity activity, View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the system has no such dimension, the height is 0 and the padding stays unchanged.
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // The height is added to the existing top padding, so calling this twice moves the view
        // down twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
