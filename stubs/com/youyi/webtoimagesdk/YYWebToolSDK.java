/*
 * Stand-in for the maker's web-to-image SDK: a PNG of what a WebView draws. Under Robolectric
 * a WebView renders nothing (that is the host's renderer), so the picture is blank there.
 */
package com.youyi.webtoimagesdk;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.*;
import android.util.DisplayMetrics;
import android.webkit.*;
import android.widget.EditText;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import java.io.*;

public class YYWebToolSDK {
    public static YYWebToolSDK getInstance() {
        return new YYWebToolSDK();
    }

    public interface OnImageListener {
        void result(boolean success, String msg);
    }

    public void toImage(Context context, OnImageListener l) {
        WebView web = new WebView(context);
        AlertDialog dlg = new AlertDialog.Builder(context).setView(web)
                .setNegativeButton("取消", (d, b) -> l.result(false, "取消")).create();
        web.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                int w = view.getWidth(), h = view.getHeight();
                if (w == 0 || h == 0) {
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    w = dm.widthPixels;
                    h = dm.heightPixels;
                }
                Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bm));
                File f = new File(context.getCacheDir(), "web_" + System.currentTimeMillis() + ".png");
                dlg.dismiss();
                try (FileOutputStream os = new FileOutputStream(f)) {
                    bm.compress(Bitmap.CompressFormat.PNG, 100, os);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                l.result(true, f.getAbsolutePath());
            }
        });
        EditText et = new EditText(context);
        et.setHint("请输入网址");
        new AlertDialog.Builder(context).setTitle("网页转图片").setView(et)
                .setNegativeButton("取消", (d, b) -> l.result(false, "取消"))
                .setPositiveButton("确定", (d, b) -> {
                    if (et.length() == 0) {
                        ToastUtil.warning("请输入网址");
                        return;
                    }
                    web.loadUrl(et.getText().toString());
                    dlg.show();
                }).show();
    }
}
