package com.cyvidor.xycscreencut.AD;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check and the addresses of the app's pages. showAD is a plain stand-in for the ad
 * service, which is not rebuilt: it shows no ad and reports at once that none was shown.
 */
public class ADSDK {
    private static final ADSDK mInstance = new ADSDK();
    public static boolean mIsGDT = false;
    // The pages' site can't be had, so they ship in the app's assets.
    public static String HOST = "file:///android_asset";

    public static ADSDK getInstance() {
        return mInstance;
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showAD(Context context, boolean isFirst, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean isSuccess);
    }
}
