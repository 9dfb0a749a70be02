/* Stand-in for the maker's crop SDK: crop to a rectangle dragged over the picture. */
package com.youyi.yycutsdklibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.*;
import android.view.*;

public class YYCutSDK {
    private Context context;

    private YYCutSDK(Context context) {
        this.context = context;
    }

    public static YYCutSDK getInstance(Context context) {
        return new YYCutSDK(context);
    }

    public enum CutShape { Rect }

    public interface OnYYCutListener {
        void result(boolean isOk, String msg, Bitmap image);
    }

    public void cut(String path, boolean isOriginal, CutShape shape, OnYYCutListener l) {
        Bitmap bm = BitmapFactory.decodeFile(path);
        RectF sel = new RectF();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        View v = new View(context) {
            float scale = 1, downX, downY;

            protected void onSizeChanged(int w, int h, int ow, int oh) {
                scale = Math.min((float) w / bm.getWidth(), (float) h / bm.getHeight());
            }

            protected void onDraw(Canvas c) {
                c.scale(scale, scale);
                c.drawBitmap(bm, 0, 0, null);
                c.drawRect(sel, paint);
            }

            public boolean onTouchEvent(MotionEvent e) {
                float x = e.getX() / scale, y = e.getY() / scale;
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = x;
                    downY = y;
                }
                sel.set(Math.min(downX, x), Math.min(downY, y), Math.max(downX, x), Math.max(downY, y));
                invalidate();
                return true;
            }
        };
        v.setMinimumHeight(600);
        new AlertDialog.Builder(context).setTitle("裁剪").setView(v)
                .setPositiveButton("确定", (d, w) -> {
                    Rect r = new Rect();
                    sel.round(r);
                    if (!r.intersect(0, 0, bm.getWidth(), bm.getHeight()) || r.isEmpty()) {
                        r.set(0, 0, bm.getWidth(), bm.getHeight());
                    }
                    l.result(true, "裁剪成功", Bitmap.createBitmap(bm, r.left, r.top, r.width(), r.height()));
                })
                .setNegativeButton("取消", (d, w) -> l.result(false, "取消裁剪", null)).show();
    }
}
