/*
 * Robolectric tests that drive the app's screens through real clicks and dialog buttons: the
 * watermark editor, the picture viewer over the cut and edit histories, the settings tab, and the
 * history store. Each test sets up pictures or history rows through inherited helpers and launches
 * an activity with the extras it reads. It then checks the stored settings, files on disk, the
 * latest toast, the finishing state and the next started intent.
 */
package com.cyvidor.xycscreencut;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvidor.xycscreencut.Activity.MainActivity;
import com.cyvidor.xycscreencut.Activity.WebViewActivity;
import com.cyvidor.xycscreencut.Bean.SQL.HistoryBean;
import com.cyvidor.xycscreencut.Bean.SQL.HistoryBeanSqlUtil;
import com.cyvidor.xycscreencut.CutTool.WatePngActivity;
import com.cyvidor.xycscreencut.ImgBrowser.ImgShowActivity;
import com.cyvidor.xycscreencut.Util.DataUtil;
import com.youyi.yyviewsdklibrary.View.MyEditView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * Native graphics mode gives bitmaps real pixels, so the decoded sizes and colour checks reflect
 * what the app saved.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest extends AppTestBase {

    @Test
    public void watermarkScreenStoresItsSettingsAndSavesThePictureWithTheWatermark() throws Exception {
        // A plain white picture holds no blue, so the final blue check passes only if the saved
        // copy carries the watermark.
        Intent intent = new Intent(app, WatePngActivity.class).putExtra("imgPath", picture("a.png", 50, 50, Color.WHITE));
        WatePngActivity activity = Robolectric.buildActivity(WatePngActivity.class, intent).setup().get();
        MyEditView edit = activity.findViewById(R.id.id_edit_view);
        // Clearing the field must not overwrite the stored text: the last non-empty entry stays
        // saved.
        edit.setText("机密");
        edit.setText("");
        assertEquals("机密", DataUtil.getWaterText(app));
        ((SeekBar) activity.findViewById(R.id.id_seekbar_rotate)).setProgress(90);
        ((SeekBar) activity.findViewById(R.id.id_seekbar_size)).setProgress(30);
        ((SeekBar) activity.findViewById(R.id.id_seekbar_alpha)).setProgress(100);
        assertEquals(90, DataUtil.getWaterDegree(app));
        assertEquals(30, DataUtil.getWaterFontSize(app));
        // Alpha is checked on the preview rather than in storage: progress 100 must give an alpha
        // of exactly 1.0.
        assertEquals(1f, activity.findViewById(R.id.id_text).getAlpha(), 0);

        // #FF0000FF is opaque blue in #AARRGGBB form, so confirming it must store the same int as
        // Color.BLUE.
        click(activity.findViewById(R.id.id_view_color));
        ((EditText) shadowOf(dialog()).getView()).setText("#FF0000FF");
        press(BUTTON_POSITIVE);
        assertEquals(Color.BLUE, DataUtil.getWaterColor(app));

        View panel = activity.findViewById(R.id.id_setting_layout);
        click(activity.findViewById(R.id.id_setting));
        assertEquals(View.GONE, panel.getVisibility());
        idle();
        // The title bar's child at index 2 saves: it must toast success, close the editor and add
        // an edit entry whose picture contains the blue.
        click(child(activity.findViewById(R.id.id_title_bar), 2));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertTrue(has(BitmapFactory.decodeFile(history("edit").get(0).getImgPath()), Color.BLUE));

        activity = Robolectric.buildActivity(WatePngActivity.class, intent).setup().get();
        // Child 0 of the title bar must close the editor.
        click(child(activity.findViewById(R.id.id_title_bar), 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageViewerTogglesBarsSharesCropsRotatesAndDeletes() {
        // History is listed newest first, so list index 1 is the 40x20 picture, which is why the
        // rotation below expects 20x40.
        save("cut", 40, 20);
        save("cut", 30, 10);
        List<HistoryBean> list = history("cut");
        // Position 1 is the second entry, and the counter is one-based over the list size, hence
        // (2/2).
        Intent intent = new Intent(app, ImgShowActivity.class).putExtra("position", 1).putExtra("flag", "cut");
        // The screen turns first: the system rebuilds the pages through their empty constructor.
        ImgShowActivity activity = Robolectric.buildActivity(ImgShowActivity.class, intent).setup().recreate().get();
        TextView path = activity.findViewById(R.id.id_path);
        TextView index = activity.findViewById(R.id.id_positon_now);
        assertEquals(list.get(1).getImgPath(), path.getText());
        assertEquals("(2/2)", index.getText());

        View photo = activity.findViewById(R.id.id_yy_photoview);
        click(photo);
        assertEquals(View.GONE, activity.findViewById(R.id.id_top_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_bottom_layout).getVisibility());

        // Sharing wraps an ACTION_SEND intent in a chooser, so the inner action is read from
        // EXTRA_INTENT.
        click(activity.findViewById(R.id.id_share));
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Rotation rewrites the same file: the 40x20 picture becomes 20 wide and 40 high.
        click(activity.findViewById(R.id.id_rotate));
        Bitmap rotated = BitmapFactory.decodeFile(list.get(1).getImgPath());
        assertEquals(20, rotated.getWidth());
        assertEquals(40, rotated.getHeight());

        // Confirming the crop without dragging a rectangle keeps the whole picture, so the width
        // stays at the rotated 20.
        click(activity.findViewById(R.id.id_edit));
        press(BUTTON_POSITIVE);
        assertEquals(20, BitmapFactory.decodeFile(list.get(1).getImgPath()).getWidth());

        // Deleting moves to the remaining entry and shrinks the counter to (1/1); deleting the
        // last entry closes the viewer.
        click(activity.findViewById(R.id.id_del));
        assertFalse(new File(list.get(1).getImgPath()).exists());
        assertEquals("(1/1)", index.getText());
        assertEquals(list.get(0).getImgPath(), path.getText());
        click(activity.findViewById(R.id.id_del));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingInTheEditViewerKeepsTheOtherEditPictures() {
        save("edit", 10, 10);
        save("edit", 10, 10);
        // Without a position extra, one delete must leave the viewer open on the other edit
        // picture.
        Intent intent = new Intent(app, ImgShowActivity.class).putExtra("flag", "edit");
        ImgShowActivity activity = Robolectric.buildActivity(ImgShowActivity.class, intent).setup().get();
        click(activity.findViewById(R.id.id_del));
        assertFalse(activity.isFinishing());
        assertEquals("(1/1)", ((TextView) activity.findViewById(R.id.id_positon_now)).getText());
        click(activity.findViewById(R.id.id_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsTabShowsVersionAndOpensMailPagesListsAndExit() {
        MainActivity activity = start(2);
        assertEquals("当前版本：1.0", ((TextView) activity.findViewById(R.id.id_version)).getText());

        // Each button is checked through the next started intent: a mailto URI for feedback, and a
        // url extra into the app's assets for the two pages.
        click(activity.findViewById(R.id.id_bt_quetion));
        assertEquals("mailto:feedback@mail.example", next().getDataString());

        click(activity.findViewById(R.id.id_private));
        Intent page = next();
        assertEquals("file:///android_asset/private.html", page.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("file:///android_asset/private.html", shadowOf((WebView) web.findViewById(R.id.id_web_view)).getLastLoadedUrl());
        click(activity.findViewById(R.id.id_server));
        assertEquals("file:///android_asset/server.html", next().getStringExtra("url"));

        click(activity.findViewById(R.id.id_bt_update));
        assertEquals("market://details?id=com.cyvidor.xycscreencut", next().getDataString());
        click(activity.findViewById(R.id.bt_share_list));
        assertEquals("个人信息收集清单", shadowOf(dialog()).getTitle());
        click(activity.findViewById(R.id.bt_share_sdk));
        assertEquals("第三方SDK共享清单", shadowOf(dialog()).getTitle());

        // From here Robolectric throws ActivityNotFoundException for intents nothing resolves, so
        // feedback and update must fall back to toasts.
        shadowOf(app).checkActivities(true);
        click(activity.findViewById(R.id.id_bt_quetion));
        assertEquals(app.getString(R.string.pnsp), ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.id_bt_update));
        assertEquals("搜索失败", ShadowToast.getTextOfLatestToast());

        // Exit must also finish the separately built web activity, not just the main one.
        click(activity.findViewById(R.id.id_bt_exit));
        assertTrue(activity.isFinishing());
        assertTrue(web.isFinishing());
    }

    @Test
    public void historyIsNewestFirstAndDeleteRemovesTheFile() {
        // The cut list must hold only the two cut rows, with the width-20 one first because it was
        // saved last.
        save("cut", 10, 10);
        save("cut", 20, 20);
        save("edit", 30, 30);
        List<HistoryBean> cut = history("cut");
        assertEquals(2, cut.size());
        assertEquals(20, BitmapFactory.decodeFile(cut.get(0).getImgPath()).getWidth());
        // delByPath removes the file too; the older cut row moves to the front and the edit list
        // is untouched.
        HistoryBeanSqlUtil.getInstance().delByPath(cut.get(0).getImgPath());
        assertFalse(new File(cut.get(0).getImgPath()).exists());
        assertEquals(cut.get(1).getImgPath(), history("cut").get(0).getImgPath());
        assertEquals(1, history("edit").size());
    }
}
