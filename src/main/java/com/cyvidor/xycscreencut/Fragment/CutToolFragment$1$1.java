package com.cyvidor.xycscreencut.Fragment;

import android.graphics.Bitmap;

import com.youyi.yypermissionlibrary.SDK.OnPerListener;

import java.util.List;

import org.opencv.scan.SDK.YYScanSDK;

/**
 * Permission callback that starts a camera scan with the enclosing fragment's context, but only
 * when the permission was granted. A denial does nothing.
 */
class CutToolFragment$1$1 implements OnPerListener {
    final CutToolFragment parent;

    CutToolFragment$1$1(CutToolFragment parent) {
        this.parent = parent;
    }

    @Override
    public void result(boolean isOk, String permission) {
        if (isOk) {
            YYScanSDK.getInstance().cameraScan(this.parent.mContext, new YYScanSDK.OnBitmapListResultListener() {
                @Override
                public void result(boolean isScan, List<Bitmap> bitmapList) {
                }
            });
        }
    }
}
