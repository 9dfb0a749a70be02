/*
 * Keeps the running application in a static field, set in onCreate before the toast and permission
 * helpers are set up, so getContext and getInstance return null until then. Each open screen is
 * held in a list until it is destroyed, and exit finishes every screen in it.
 */
package com.cyvidor.xycscreencut.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The application. It keeps every open screen, as BaseActivity registers them, so that exit()
 * can close them all.
 */
public class MyApp extends Application {
    private static MyApp mInstance;
    private List<Activity> mActivityList = new ArrayList<>();

    public static Context getContext() {
        return mInstance;
    }

    public static MyApp getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        ToastUtil.init(this);
        YYPerUtils.init(this);
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    public void exit() {
        // Walks a copy so that removals made through each screen's onDestroy never touch the list
        // being walked.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }
}
