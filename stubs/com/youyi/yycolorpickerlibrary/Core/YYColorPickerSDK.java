/* Stand-in for the maker's color picker: the color typed as #AARRGGBB. */
package com.youyi.yycolorpickerlibrary.Core;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class YYColorPickerSDK {
    public static YYColorPickerSDK getInstance() {
        return new YYColorPickerSDK();
    }

    public interface OnColorListener {
        void result(int color, String colorStr);
    }

    public void choseColor(Context context, int color, boolean showAlpha, OnColorListener l) {
        EditText et = new EditText(context);
        et.setText(String.format("#%08X", color));
        new AlertDialog.Builder(context).setTitle("选择颜色").setView(et)
                .setPositiveButton("确定", (d, w) -> {
                    String s = et.getText().toString();
                    int c;
                    try {
                        c = Color.parseColor(s);
                    } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                        ToastUtil.warning("颜色格式错误");
                        return;
                    }
                    l.result(c, s);
                })
                .setNegativeButton("取消", null).show();
    }
}
