/* Stand-in for the maker's mark SDK: DrawViewSDK's editor on a copy. */
package com.youyi.yymarkviewlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import com.youyi.drawsdklibrary.SDK.DrawViewSDK;

public class YYMarkViewSDK {
    public static YYMarkViewSDK getInstance() {
        return new YYMarkViewSDK();
    }

    public interface OnMarkListener {
        void result(boolean success, Bitmap bitmap);
    }

    public void startMarkByBitmap(Context context, Bitmap bitmap, OnMarkListener l) {
        DrawViewSDK.getInstance().edit(context, bitmap.copy(Bitmap.Config.ARGB_8888, true), l::result);
    }
}
