/*
 * Stand-in for the maker's view SDK app entry: name, package, icon.
 */
package com.youyi.yyviewsdklibrary.Bean;

import android.graphics.drawable.Drawable;

public class AppBean {
    private final String appName;
    private final String packageName;
    private final Drawable appIcon;

    public AppBean(String appName, String packageName, Drawable appIcon) {
        this.appName = appName;
        this.packageName = packageName;
        this.appIcon = appIcon;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
