/*
 * Reads and writes single values in the private "data" preferences file. Each getter falls back to
 * its default when the key was never set, and each setter uses apply.
 */
package com.cyvidor.xycscreencut.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * The app's stored settings: the two switches of the screenshot tab and the watermark.
 */
public class DataUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    public static boolean getCutNotic(Context context) {
        // Stays off until the user turns the notification switch on.
        return sp(context).getBoolean("cutNotic", false);
    }

    public static void setCutNotic(Context context, boolean value) {
        sp(context).edit().putBoolean("cutNotic", value).apply();
    }

    public static boolean getShowBall(Context context) {
        // Off by default; the tests show it stays false while the overlay permission is missing.
        return sp(context).getBoolean("showBall", false);
    }

    public static void setShowBall(Context context, boolean value) {
        sp(context).edit().putBoolean("showBall", value).apply();
    }

    public static String getWaterText(Context context) {
        // This text is used until the user saves their own.
        return sp(context).getString("waterText", "仅供本人使用");
    }

    public static void setWaterText(Context context, String value) {
        // apply returns at once and writes to disk in the background, and reads made right
        // afterwards already see the new value.
        sp(context).edit().putString("waterText", value).apply();
    }

    public static int getWaterDegree(Context context) {
        // Rotation in degrees, 30 by default.
        return sp(context).getInt("waterDegree", 30);
    }

    public static void setWaterDegree(Context context, int value) {
        sp(context).edit().putInt("waterDegree", value).apply();
    }

    /**
     * In sp.
     */
    public static int getWaterFontSize(Context context) {
        return sp(context).getInt("waterFontSize", 18);
    }

    public static void setWaterFontSize(Context context, int value) {
        sp(context).edit().putInt("waterFontSize", value).apply();
    }

    /**
     * In percent.
     */
    public static int getWaterAlpha(Context context) {
        // Defaults to 60; scaled to a paint's 0 to 255 alpha, 60 percent is 153.
        return sp(context).getInt("waterAlpha", 60);
    }

    public static void setWaterAlpha(Context context, int value) {
        sp(context).edit().putInt("waterAlpha", value).apply();
    }

    public static int getWaterColor(Context context) {
        // Stored as a packed ARGB int; the default is opaque red.
        return sp(context).getInt("waterColor", Color.RED);
    }

    public static void setWaterColor(Context context, int value) {
        sp(context).edit().putInt("waterColor", value).apply();
    }
}
