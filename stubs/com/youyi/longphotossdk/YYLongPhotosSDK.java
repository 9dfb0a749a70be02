/* Stand-in for the maker's long-picture SDK: the chosen pictures joined top to bottom. */
package com.youyi.longphotossdk;

import android.content.Context;
import android.graphics.*;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import java.io.*;
import java.util.ArrayList;

public class YYLongPhotosSDK {
    public static YYLongPhotosSDK getInstance() {
        return new YYLongPhotosSDK();
    }

    public interface OnResultListener {
        void onResult(boolean success, String msg);
    }

    public void start(Context context, OnResultListener l) {
        YYChoseSDK.getInstance(context).chosePic(false, 9, new YYChoseSDK.OnSelectListener() {
            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                if (photos.size() < 2) {
                    l.onResult(false, "请至少选择两张图片");
                    return;
                }
                ArrayList<Bitmap> parts = new ArrayList<>();
                int w = 0, h = 0;
                for (Photo p : photos) {
                    Bitmap b = BitmapFactory.decodeFile(p.path);
                    w = w == 0 ? b.getWidth() : w;
                    b = Bitmap.createScaledBitmap(b, w, Math.round((float) b.getHeight() * w / b.getWidth()), true);
                    parts.add(b);
                    h += b.getHeight();
                }
                Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(out);
                h = 0;
                for (Bitmap b : parts) {
                    c.drawBitmap(b, 0, h, null);
                    h += b.getHeight();
                }
                File f = new File(context.getCacheDir(), "long_" + System.currentTimeMillis() + ".png");
                try (FileOutputStream os = new FileOutputStream(f)) {
                    out.compress(Bitmap.CompressFormat.PNG, 100, os);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                l.onResult(true, f.getAbsolutePath());
            }

            public void onCancel() {
                l.onResult(false, "取消");
            }
        });
    }
}
