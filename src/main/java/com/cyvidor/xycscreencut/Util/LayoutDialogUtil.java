/*
 * Builds and shows a platform AlertDialog with a title, a message and two buttons, and reports
 * which button was chosen through a one-method listener.
 */
package com.cyvidor.xycscreencut.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class LayoutDialogUtil {

    /**
     * A two-button dialog: sure gives result(true), cancel result(false).
     */
    public static void showSureDialog(Context context, String title, String msg, boolean cancelable,
                                      boolean canceledOnTouchOutside, String cancelText, String sureText,
                                      final OnResultClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The listener is called only from the two buttons, so it is first used
                        // when one of them is pressed.
                        listener.result(false);
                    }
                })
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.result(true);
                    }
                })
                .create();
        // This is set on the created dialog because the builder offers no setter for it; closing
        // the dialog with an outside tap also calls no listener.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public interface OnResultClickListener {
        void result(boolean isOk);
    }
}
