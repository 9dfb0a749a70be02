/*
 * Stand-in for the maker's permission SDK helpers (overlay, Xiaomi background
 * pop-up op, storage).
 * Not served by any registry.
 */
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

public class YYPerUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(sContext);
    }

    public static void openOp() {
        sContext.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + sContext.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean hasBgOp() {
        if (!"Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        try {
            Object mode = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class)
                    .invoke(sContext.getSystemService(AppOpsManager.class), 10021, Process.myUid(),
                            sContext.getPackageName());
            return (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }

    public static void sdMIThree(Context context, String why, OnPerListener l) {
        String perm = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (context.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED) {
            l.result(true, "已授权");
            return;
        }
        new AlertDialog.Builder(context).setTitle("权限申请").setMessage(why)
                .setPositiveButton("确定", (d, w) -> {
                    ((Activity) context).requestPermissions(new String[]{perm}, 1);
                    l.result(false, "未授权");
                })
                .setNegativeButton("取消", (d, w) -> l.result(false, "未授权"))
                .show();
    }
}
