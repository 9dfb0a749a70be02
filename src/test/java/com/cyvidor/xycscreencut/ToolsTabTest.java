/*
 * Robolectric tests for the main screen's tool grid. Each test taps one cell and works the dialogs
 * that follow: drawing, picking files, cropping, entering a URL or a permission prompt. It then
 * checks what reaches the edit history or which intent is started. tapTool builds the activity
 * that mActivity holds, so it runs before any check that reads it; stroke acts on the latest
 * dialog, and savedEdit reads the edit history.
 */
package com.cyvidor.xycscreencut;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.cyvidor.xycscreencut.Activity.MainActivity;
import com.cyvidor.xycscreencut.Bean.SQL.HistoryBeanSqlUtil;
import com.cyvidor.xycscreencut.CutTool.WatePngActivity;
import com.cyvidor.xycscreencut.ImgBrowser.ImgShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTabTest extends AppTestBase {
    // The tool grid's cells, in ToolEnum's order.
    private static final int WATER = 0, DRAW = 1, LONG = 2, EDIT = 3, WEB = 4, APP = 5;

    private MainActivity mActivity;

    /**
     * Starts a new main screen with 1 and clicks the grid child at index, so the constants above
     * must follow the grid's child order.
     */
    private void tapTool(int index) {
        mActivity = start(1);
        click(((GridView) mActivity.findViewById(R.id.id_gridview)).getChildAt(index));
    }

    /** Draws a stroke across the editor that the latest dialog shows. */
    private static void stroke() {
        // The events go straight to the latest dialog's view: a down at (2,2) and one move to
        // (60,60) make a single diagonal drag in view pixels.
        View view = shadowOf(dialog()).getView();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 60, 0));
    }

    /**
     * Exactly one edit entry must exist, so a tool that saved nothing, or saved twice, fails here.
     */
    private static Bitmap savedEdit() {
        assertEquals(1, history("edit").size());
        return BitmapFactory.decodeFile(history("edit").get(0).getImgPath());
    }

    @Test
    public void drawingIsSavedAndShownInTheEditHistory() {
        tapTool(DRAW);
        stroke();
        press(BUTTON_POSITIVE);
        assertTrue(has(savedEdit(), Color.RED));
        // The new entry must show on the tab at once: the placeholder is hidden and the history
        // grid has one cell.
        assertEquals(View.GONE, mActivity.findViewById(R.id.id_empty).getVisibility());
        assertEquals(1, ((GridView) mActivity.findViewById(R.id.id_gridview_history)).getAdapter().getCount());
    }

    @Test
    public void cancelledDrawingSavesNothing() {
        tapTool(DRAW);
        press(BUTTON_NEGATIVE);
        assertEquals(0, history("edit").size());
    }

    @Test
    public void longPictureJoinsThePickedPicturesTopToBottom() throws Exception {
        // b.png is scaled to a's width of 40, so its height becomes 30*40/20 = 60 and the join is
        // 20+60 = 80 high; y 10 falls in a's green part and y 70 in b's blue part.
        picture("a.png", 40, 20, Color.GREEN);
        picture("b.png", 20, 30, Color.BLUE);
        tapTool(LONG);
        pick(0);
        pick(1);
        press(BUTTON_POSITIVE);
        Bitmap joined = savedEdit();
        assertEquals(40, joined.getWidth());
        assertEquals(80, joined.getHeight());
        assertEquals(Color.GREEN, joined.getPixel(20, 10));
        assertEquals(Color.BLUE, joined.getPixel(20, 70));
    }

    @Test
    public void cropMarksThePickedPicture() throws Exception {
        // Read permission is granted up front so the tool goes straight to the picker, unlike in
        // the refused-permission test below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        picture("a.png", 100, 80, Color.WHITE);
        tapTool(EDIT);
        pick(0);
        stroke();
        press(BUTTON_POSITIVE);
        Bitmap marked = savedEdit();
        // The saved edit must keep the full 100-pixel width and contain red.
        assertEquals(100, marked.getWidth());
        assertTrue(has(marked, Color.RED));
    }

    @Test
    public void watermarkToolOpensTheWatermarkScreenOnThePickedPicture() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String path = picture("a.png", 10, 10, Color.WHITE);
        tapTool(WATER);
        pick(0);
        Intent intent = next();
        assertEquals(WatePngActivity.class.getName(), intent.getComponent().getClassName());
        // The picked file's path is handed on unchanged as imgPath.
        assertEquals(path, intent.getStringExtra("imgPath"));
    }

    @Test
    public void refusedStoragePermissionStopsTheTool() throws Exception {
        picture("a.png", 10, 10, Color.WHITE);
        tapTool(WATER);
        // Without the permission, the tool first shows this dialog; confirming it requests storage
        // read access.
        AlertDialog asked = dialog();
        press(BUTTON_POSITIVE);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(mActivity).getLastRequestedPermission().requestedPermissions[0]);
        // No picture chooser follows.
        assertSame(asked, dialog());
    }

    @Test
    public void webPageBecomesAPicture() {
        tapTool(WEB);
        ((EditText) shadowOf(dialog()).getView()).setText("file:///android_asset/private.html");
        press(BUTTON_POSITIVE);
        WebView webView = (WebView) shadowOf(dialog()).getView();
        assertEquals("file:///android_asset/private.html", shadowOf(webView).getLastLoadedUrl());
        // Robolectric's WebView records loaded URLs without rendering pages, so the client's
        // onPageFinished is fired by hand to start the capture.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        idle();
        assertEquals(1, history("edit").size());
    }

    @Test
    public void appIconIsSaved() {
        tapTool(APP);
        pick(0);
        assertEquals(48, savedEdit().getWidth());
    }

    @Test
    public void offlineToolsOnlyWarn() {
        // With no active network, tapping a tool must only show a toast: a null latest dialog
        // shows that nothing else opened.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tapTool(DRAW);
        assertEquals("请先打开网络", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void editHistoryOpensTheViewer() {
        save("edit", 10, 10);
        // A controller is kept instead of start() so that the same activity can be paused and
        // resumed below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.id_tab_tool));
        GridView grid = controller.get().findViewById(R.id.id_gridview_history);
        click(grid.getChildAt(0));
        Intent intent = next();
        assertEquals(ImgShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("edit", intent.getStringExtra("flag"));

        // Deleting while paused checks that resume reloads the history: with no entries left, the
        // placeholder shows and the grid loses its adapter.
        controller.pause();
        HistoryBeanSqlUtil.getInstance().delByPath(history("edit").get(0).getImgPath());
        controller.resume();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.id_empty).getVisibility());
        assertNull(grid.getAdapter());
    }
}
