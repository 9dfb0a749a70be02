/* Stand-in for the maker's drawing SDK: a blank page and a red-pen bitmap editor. */
package com.youyi.drawsdklibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.*;
import android.view.*;

public class DrawViewSDK {
    public static DrawViewSDK getInstance() {
        return new DrawViewSDK();
    }

    public interface OnBitmapListener {
        void result(boolean success, Bitmap bitmap);
    }

    public void startDraw(Context context, OnBitmapListener l) {
        Bitmap bm = Bitmap.createBitmap(720, 1080, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.WHITE);
        edit(context, bm, l);
    }

    // Shared editor: strokes go straight onto the mutable bitmap.
    public void edit(Context context, Bitmap bitmap, OnBitmapListener l) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(8);
        paint.setStrokeCap(Paint.Cap.ROUND);
        View v = new View(context) {
            float scale = 1, lastX, lastY;

            protected void onSizeChanged(int w, int h, int ow, int oh) {
                scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            }

            protected void onDraw(Canvas c) {
                c.scale(scale, scale);
                c.drawBitmap(bitmap, 0, 0, null);
            }

            public boolean onTouchEvent(MotionEvent e) {
                float x = e.getX() / scale, y = e.getY() / scale;
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    canvas.drawPoint(x, y, paint);
                } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            }
        };
        v.setMinimumHeight(600);
        new AlertDialog.Builder(context).setView(v)
                .setPositiveButton("保存", (d, w) -> l.result(true, bitmap))
                .setNegativeButton("取消", (d, w) -> l.result(false, null))
                .setOnCancelListener(d -> l.result(false, null)).show();
    }
}
