/*
 * Starts an activity of the given class with a plain explicit intent that carries no extras.
 */
package com.cyvidor.xycscreencut.Util;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {

    public static void skipActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
