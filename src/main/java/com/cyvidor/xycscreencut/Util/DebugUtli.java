/*
 * Tells whether the installed app is debuggable by testing the FLAG_DEBUGGABLE bit in its
 * application info.
 */
package com.cyvidor.xycscreencut.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {

    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
