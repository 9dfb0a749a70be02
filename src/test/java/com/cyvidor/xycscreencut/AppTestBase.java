/*
 * Robolectric base for the app's tests. Its helpers start MainActivity on a chosen tab, click
 * views and drain the main looper, press dialog buttons or list items, read the next started
 * activity, and create or query saved pictures. tearDown resets Glide and FileProvider's cache
 * after each test so that one test's application state does not carry into the next.
 */
package com.cyvidor.xycscreencut;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cyvidor.xycscreencut.Activity.MainActivity;
import com.cyvidor.xycscreencut.Bean.SQL.HistoryBean;
import com.cyvidor.xycscreencut.Bean.SQL.HistoryBeanSqlUtil;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/**
 * What the tests do as a user: start the app, tap views, answer dialogs, look at the history.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Each test gets the application that Robolectric creates for it.
     */
    protected final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clears Glide's static instance so the next test builds one for its own application.
        Glide.tearDown();
        // FileProvider keeps each test's files folder in a static cache.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Starts the app and opens tab 0 (截屏), 1 (工具) or 2 (设置). */
    protected static MainActivity start(int tab) {
        // setupActivity runs create, start and resume, so tab 0 is already showing before the
        // click.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The index picks the tab's view id, so start(2) clicks id_tab_setting.
        click(activity.findViewById(new int[]{R.id.id_tab_cut, R.id.id_tab_tool, R.id.id_tab_setting}[tab]));
        return activity;
    }

    protected static void idle() {
        // Runs queued main-thread work, such as fragment transactions committed by a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        // performClick calls the view's listener directly, without a touch event.
        view.performClick();
        idle();
    }

    protected static View child(View group, int index) {
        return ((ViewGroup) group).getChildAt(index);
    }

    protected static AlertDialog dialog() {
        // Returns the most recent dialog shown in this test, or null if there was none.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void press(int which) {
        // which is a DialogInterface constant such as BUTTON_POSITIVE.
        click(dialog().getButton(which));
    }

    protected static void pick(int item) {
        // Used for list dialogs: clickOnItem calls the dialog's item listener with the given
        // index.
        shadowOf(dialog()).clickOnItem(item);
        idle();
    }

    protected Intent next() {
        // Each call takes the next started intent off the queue, so a second call returns the one
        // after it, or null.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Saves a picture into the public Pictures folder, where the picture chooser looks. */
    protected static String picture(String name, int width, int height, int color) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Saved as PNG so the colors read back exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    protected static void save(String type, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Goes through the app's own save path, so both the table row and the file exist
        // afterwards; a new ARGB_8888 bitmap starts fully transparent.
        HistoryBeanSqlUtil.getInstance().saveBtimap(bitmap, type);
    }

    protected static boolean has(Bitmap bitmap, int color) {
        // One int per pixel, so a 10x10 bitmap fills 100 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            // Needs an exact ARGB match, so a pixel that differs only in alpha does not count.
            if (pixel == color) {
                return true;
            }
        }
        return false;
    }

    protected static List<HistoryBean> history(String type) {
        // Returns the pictures newest first, in the order searchAllByType gives.
        return HistoryBeanSqlUtil.getInstance().searchAllByType(type);
    }
}
