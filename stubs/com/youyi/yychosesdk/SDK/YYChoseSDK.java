/* Stand-in for the maker's photo chooser: pick files of the Pictures folder in an AlertDialog. */
package com.youyi.yychosesdk.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import java.io.File;
import java.util.*;

public class YYChoseSDK {
    private Context context;

    private YYChoseSDK(Context context) {
        this.context = context;
    }

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK(context);
    }

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginal);

        void onCancel();
    }

    public void chosePic(boolean isOriginal, int count, OnSelectListener l) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((d, n) -> n.toLowerCase().matches(".*\\.(png|jpe?g)"));
        if (files == null || files.length == 0) {
            ToastUtil.warning("没有可选的图片");
            l.onCancel();
            return;
        }
        Arrays.sort(files);
        String[] names = Arrays.stream(files).map(File::getName).toArray(String[]::new);
        boolean[] checked = new boolean[files.length];
        Runnable done = () -> {
            ArrayList<Photo> list = new ArrayList<>();
            for (int i = 0; i < files.length && list.size() < count; i++) {
                if (checked[i]) {
                    list.add(new Photo(files[i].getPath()));
                }
            }
            if (list.isEmpty()) {
                l.onCancel();
            } else {
                l.onResult(list, isOriginal);
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle("选择图片")
                .setNegativeButton("取消", (d, w) -> l.onCancel())
                .setOnCancelListener(d -> l.onCancel());
        if (count == 1) {
            b.setItems(names, (d, w) -> {
                checked[w] = true;
                done.run();
            });
        } else {
            b.setMultiChoiceItems(names, checked, (d, w, c) -> checked[w] = c)
                    .setPositiveButton("确定", (d, w) -> done.run());
        }
        b.show();
    }
}
