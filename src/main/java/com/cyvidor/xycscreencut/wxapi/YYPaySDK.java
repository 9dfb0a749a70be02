package com.cyvidor.xycscreencut.wxapi;

import android.content.Context;

/**
 * Plain stand-in for the billing service, which is not rebuilt: nobody has paid.
 */
public class YYPaySDK {

    public static boolean getVip(Context context) {
        return false;
    }
}
