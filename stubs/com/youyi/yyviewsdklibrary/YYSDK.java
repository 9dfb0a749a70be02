/*
 * Stand-in for the maker's view SDK entry point: an app picker, and local dialogs
 * in place of the maker's hosted privacy lists.
 * Not served by any registry.
 */
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import java.util.List;

public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();

    public interface OnAppChoseListener {
        void result(boolean status, AppBean appBean);
    }

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public void choseAPP(Context context, String title, OnAppChoseListener l) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        CharSequence[] labels = new CharSequence[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = apps.get(i).loadLabel(pm);
        }
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(labels, (d, i) -> l.result(true, new AppBean(labels[i].toString(),
                        apps.get(i).activityInfo.packageName, apps.get(i).loadIcon(pm))))
                .setNegativeButton("取消", (d, w) -> l.result(false, null))
                .setOnCancelListener(d -> l.result(false, null))
                .show();
    }

    public void jumpShareList(Context context) {
        info(context, "个人信息收集清单", "本应用收集的个人信息：设备品牌、型号与系统版本（仅用于问题反馈）。");
    }

    public void jumpShareSDK(Context context) {
        info(context, "第三方SDK共享清单", "本应用未接入第三方SDK。");
    }

    private static void info(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null).show();
    }
}
