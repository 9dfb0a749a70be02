/* Plain stand-in for the maker's camera document scanner (needs a camera device): nothing scanned. */
package org.opencv.scan.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import java.util.*;

public class YYScanSDK {
    public static YYScanSDK getInstance() {
        return new YYScanSDK();
    }

    public interface OnBitmapListResultListener {
        void result(boolean isScan, List<Bitmap> bitmapList);
    }

    public void cameraScan(Context context, OnBitmapListResultListener l) {
        l.result(false, new ArrayList<>());
    }
}
