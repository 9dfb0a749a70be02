/*
 * Drives the screenshot tab of MainActivity through its views. It covers the notification and
 * floating-ball switches and what they store and post, the background-popup tip, the title bar's
 * links to history and settings, the history grid and its viewer, and the long press that works
 * only in debug builds. Each test starts screens with the base class helpers, then checks
 * preferences, notifications, toasts and started intents.
 */
package com.cyvidor.xycscreencut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvidor.xycscreencut.Activity.CutSettingActivity;
import com.cyvidor.xycscreencut.Activity.HistoryActivity;
import com.cyvidor.xycscreencut.Activity.MainActivity;
import com.cyvidor.xycscreencut.Activity.yuchuangappcuttoolsysYYUserActivity001;
import com.cyvidor.xycscreencut.Bean.SQL.HistoryBeanSqlUtil;
import com.cyvidor.xycscreencut.ImgBrowser.ImgShowActivity;
import com.cyvidor.xycscreencut.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

public class CutToolTabTest extends AppTestBase {

    /**
     * In each switch row the switch is child 1; clicking it flips the switch and drains the
     * looper.
     */
    private static CompoundButton toggle(MainActivity activity, int rowId) {
        CompoundButton button = (CompoundButton) child(activity.findViewById(rowId), 1);
        click(button);
        return button;
    }

    @Test
    public void startShowsTheScreenshotTabWithItsSwitchesAndAnEmptyHistory() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Tab 0 shows without a click because MainActivity selects it in onCreate; the label is
        // child 0 of the row's child 0.
        assertEquals("通知栏截屏", ((TextView) child(child(activity.findViewById(R.id.id_notic_layout), 0), 0)).getText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
        // The tip stays hidden unless the manufacturer and app op are set up as in
        // backgroundPopupTipOpensThisAppsSettings.
        assertEquals(View.GONE, activity.findViewById(R.id.id_tip_layout).getVisibility());
    }

    @Test
    public void notificationSwitchIsSavedShownHiddenAndRestored() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Turning the switch on stores true and posts exactly one ongoing notification.
        toggle(start(0), R.id.id_notic_layout);
        assertTrue(DataUtil.getCutNotic(app));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertTrue(shadowOf(shadowOf(manager).getAllNotifications().get(0)).isOngoing());

        // A new MainActivity reads the stored value, so the switch comes back checked.
        MainActivity again = start(0);
        CompoundButton button = (CompoundButton) child(again.findViewById(R.id.id_notic_layout), 1);
        assertTrue(button.isChecked());
        click(button);
        assertFalse(DataUtil.getCutNotic(app));
        // Turning the switch off stores false and cancels the notification.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void floatingBallNeedsOverlayPermission() {
        // Robolectric grants no overlay permission by default, so the tap is refused: a toast
        // appears, the switch stays unchecked, false is stored, and the overlay settings screen is
        // requested.
        CompoundButton button = toggle(start(0), R.id.id_float_layout);
        assertEquals("请先打开悬浮权限！", ShadowToast.getTextOfLatestToast());
        assertFalse(button.isChecked());
        assertFalse(DataUtil.getShowBall(app));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().getAction());

        // Once the permission is granted the same tap stores true, and a fresh start shows the
        // switch checked.
        ShadowSettings.setCanDrawOverlays(true);
        toggle(start(0), R.id.id_float_layout);
        assertTrue(DataUtil.getShowBall(app));
        assertTrue(((CompoundButton) child(start(0).findViewById(R.id.id_float_layout), 1)).isChecked());
    }

    @Test
    public void backgroundPopupTipOpensThisAppsSettings() {
        // The tip appears when the manufacturer is set this way and app op 10021 is set to ignored
        // for this package.
        ShadowBuild.setManufacturer("Xiaomi");
        app.getSystemService(AppOpsManager.class).setMode(10021, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity activity = start(0);
        View tip = activity.findViewById(R.id.id_tip_layout);
        assertEquals(View.VISIBLE, tip.getVisibility());
        click(tip);
        // Confirming the dialog opens this app's details page in system settings, addressed by a
        // package: URI.
        press(android.app.AlertDialog.BUTTON_POSITIVE);
        Intent intent = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.cyvidor.xycscreencut", intent.getDataString());
    }

    @Test
    public void titleBarOpensCutHistoryAndSettings() {
        MainActivity activity = start(0);
        View titleBar = activity.findViewById(R.id.id_title_bar);
        // Child 0 of the title bar opens the history of type "cut"; child 2 opens
        // CutSettingActivity.
        click(child(titleBar, 0));
        Intent intent = next();
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("cut", intent.getStringExtra("flag"));
        // The picture is saved after the intent is captured and before HistoryActivity is set up,
        // since that screen reads the table in onResume.
        save("cut", 10, 10);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        // One saved "cut" picture gives one grid cell.
        assertEquals(1, ((GridView) history.findViewById(R.id.id_gridview_history)).getAdapter().getCount());

        click(child(titleBar, 2));
        assertEquals(CutSettingActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void cutHistoryOpensTheViewerAndEmptiesWhenAllAreDeleted() {
        // One picture of each type is saved; the tab's grid shows only the "cut" one.
        save("cut", 10, 10);
        save("edit", 10, 10);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        GridView grid = activity.findViewById(R.id.id_gridview_history);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.id_empty).getVisibility());
        // Clicking the first cell starts ImgShowActivity with position 0 and flag "cut".
        click(grid.getChildAt(0));
        Intent intent = next();
        assertEquals(ImgShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("position", -1));
        assertEquals("cut", intent.getStringExtra("flag"));

        // The test expects the tab to read the history again on resume and to drop the grid's
        // adapter once the list is empty.
        controller.pause();
        // Deleting by the stored path removes both the row and the file.
        HistoryBeanSqlUtil.getInstance().delByPath(history("cut").get(0).getImgPath());
        controller.resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
        assertNull(((GridView) activity.findViewById(R.id.id_gridview_history)).getAdapter());
    }

    @Test
    public void longPressOnFloatingBallOpensUserScreenInDebugBuildsOnly() {
        // The app is not debuggable by default, so the long press is not handled and returns
        // false.
        assertFalse(start(0).findViewById(R.id.id_float_layout).performLongClick());
        // Setting the debuggable bit on the application info makes the next long press start the
        // user screen.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(start(0).findViewById(R.id.id_float_layout).performLongClick());
        assertEquals(yuchuangappcuttoolsysYYUserActivity001.class.getName(), next().getComponent().getClassName());
    }
}
