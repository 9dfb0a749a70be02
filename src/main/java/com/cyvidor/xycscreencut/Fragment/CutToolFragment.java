/*
 * Builds a tab that shows history entries of type "cut" in a grid, two switches for a notice shown
 * through NoticManager and for a floating ball, and a tip about allowing background pop-ups.
 * onCreateView finds the views and wires the title bar and switches through setView. onResume then
 * reloads the tip's visibility, both switch states and the history grid, so they reflect settings
 * and records changed on other screens. The title bar's back button opens HistoryActivity with
 * flag "cut", and its menu button opens CutSettingActivity. Tapping the tip shows a dialog that
 * can open this app's system settings page through gotoSettingByPackName.
 */
package com.cyvidor.xycscreencut.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.cyvidor.xycscreencut.AD.MyApp;
import com.cyvidor.xycscreencut.Activity.CutSettingActivity;
import com.cyvidor.xycscreencut.Activity.HistoryActivity;
import com.cyvidor.xycscreencut.Activity.yuchuangappcuttoolsysYYUserActivity001;
import com.cyvidor.xycscreencut.Bean.SQL.HistoryBean;
import com.cyvidor.xycscreencut.Bean.SQL.HistoryBeanSqlUtil;
import com.cyvidor.xycscreencut.ImgBrowser.ImgHistoryAdapter;
import com.cyvidor.xycscreencut.Notic.NoticEnum;
import com.cyvidor.xycscreencut.Notic.NoticManager;
import com.cyvidor.xycscreencut.R;
import com.cyvidor.xycscreencut.Util.ActivityUtil;
import com.cyvidor.xycscreencut.Util.DataUtil;
import com.cyvidor.xycscreencut.Util.DebugUtli;
import com.cyvidor.xycscreencut.Util.LayoutDialogUtil;

import java.util.List;

import org.opencv.scan.SDK.YYScanSDK;

public class CutToolFragment extends Fragment implements View.OnClickListener {

    /**
     * Also read by ScanPermissionListener when a scan starts.
     */
    Context mContext;
    private TitleBarView mIdTitleBar;
    private TextView mIdTipMsg;
    private LinearLayout mIdTipLayout;
    private MyNameDetailView mIdNoticLayout;
    private MyNameDetailView mIdFloatLayout;
    private LinearLayout mIdEmpty;
    private GridView mIdGridviewHistory;

    public CutToolFragment() {

    }

    /**
     * Sets mContext, which the adapter, the skipActivity calls and the dialog read. After the
     * no-argument constructor, onCreateView sets it to the activity.
     */
    public CutToolFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment that the system rebuilt through the empty constructor uses its activity.
        if (mContext == null) {
            mContext = getActivity();
        }
        // Inflating with a null parent drops the layout root's XML layout parameters.
        View view = inflater.inflate(R.layout.fragment_cut_tool, null);
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdTipMsg = view.findViewById(R.id.id_tip_msg);
        mIdTipLayout = view.findViewById(R.id.id_tip_layout);
        mIdNoticLayout = view.findViewById(R.id.id_notic_layout);
        mIdFloatLayout = view.findViewById(R.id.id_float_layout);
        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdGridviewHistory = view.findViewById(R.id.id_gridview_history);
        mIdTipLayout.setOnClickListener(this);
        setView();
        // The long-press shortcut to yuchuangappcuttoolsysYYUserActivity001 is attached only in a
        // debug build; otherwise the float row gets no long-click listener.
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mIdFloatLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ActivityUtil.skipActivity(mContext, yuchuangappcuttoolsysYYUserActivity001.class);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
        return view;
    }

    private void setView() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                // Started from the application context rather than the activity, and Android
                // requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-activity
                // context.
                Intent intent = new Intent(MyApp.getContext(), HistoryActivity.class);
                intent.putExtra("flag", "cut");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }

            @Override
            public void onMenuClick(View view) {
                ActivityUtil.skipActivity(mContext, CutSettingActivity.class);

            }
        });

        mIdNoticLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                // The choice is stored before the notice is shown or hidden, so onResume reads
                // back what the user picked.
                DataUtil.setCutNotic(MyApp.getContext(), isChecked);
                if (isChecked) {
                    NoticManager.getInstance().show(NoticEnum.CutNotic);
                } else {
                    NoticManager.getInstance().hide(NoticEnum.CutNotic);
                }
            }
        });

        mIdFloatLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean isChecked) {
                // Without the permission that hasOp checks, the switch is forced back off, a
                // warning is shown and YYPerUtils.openOp is called. Nothing is stored in this
                // branch, even when the user was turning the switch off.
                if (!YYPerUtils.hasOp()) {
                    ToastUtil.warning("请先打开悬浮权限！");
                    mIdFloatLayout.setChecked(false);
                    YYPerUtils.openOp();
                } else {
                    // The switch state is stored only when the permission is present, for onResume
                    // to read back.
                    DataUtil.setShowBall(MyApp.getContext(), isChecked);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume: the background pop-up tip is hidden while hasBgOp reports the
        // permission, and shown again whenever it does not.
        if (YYPerUtils.hasBgOp()) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }
        // Switch states come from DataUtil each time the tab returns, so a change made on another
        // screen, or a change refused above, shows here.
        mIdNoticLayout.setChecked(DataUtil.getCutNotic(MyApp.getContext()));
        mIdFloatLayout.setChecked(DataUtil.getShowBall(MyApp.getContext()));
        showHistory();
    }

    private void showHistory() {
        // Queried again on every resume, so new records appear without any other refresh; a new
        // adapter replaces the old one each time.
        List<HistoryBean> allList = HistoryBeanSqlUtil.getInstance().searchAllByType("cut");
        // An empty result shows the placeholder and an empty grid.
        if (allList.size() > 0) {
            mIdEmpty.setVisibility(View.GONE);
            mIdGridviewHistory.setAdapter(new ImgHistoryAdapter(mContext, allList, "cut"));
        } else {
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdGridviewHistory.setAdapter(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Opens the system details page for packName. On API 9 (GINGERBREAD) and above it uses
     * ACTION_APPLICATION_DETAILS_SETTINGS with package data, so for the name a.b the data is
     * package:a.b. The other branch, for API 8 and below, names the settings activity directly and
     * passes the package as an extra. Between them the two conditions cover every SDK level. Any
     * exception from building or starting the intent is printed and swallowed, so if no settings
     * screen opens, the user stays where they are.
     */
    public void gotoSettingByPackName(Context context, String packName) {
        try {
            Intent intent = new Intent();
            // NEW_TASK lets the caller pass any context, not only an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", packName, null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings",
                        "com.android.setting.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName",
                        packName);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.id_tip_layout:
                // Only a positive result opens settings, and always for this app's own package,
                // taken from mContext.
                LayoutDialogUtil.showSureDialog(mContext,
                        "温馨提示",
                        "部分手机需要允许后台弹出窗口,步骤如下：" + "\n"
                                + "1.打开应用管理;" + "\n"
                                + "2.找到应用权限;" + "\n"
                                + "3.允许后台弹出窗口;",
                        true,
                        false,
                        "取消", "前往打开",
                        new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isOk) {
                                if (isOk) {
                                    gotoSettingByPackName(mContext, mContext.getPackageName());
                                }
                            }
                        }
                );
                break;

        }
    }

    /**
     * Permission callback that starts a camera scan with the fragment's context, but only when the
     * permission was granted. A denial does nothing.
     */
    static class ScanPermissionListener implements OnPerListener {
        /**
         * A strong reference, so the fragment stays reachable for as long as the listener is held.
         */
        final CutToolFragment parent;

        ScanPermissionListener(CutToolFragment parent) {
            this.parent = parent;
        }

        @Override
        public void result(boolean isOk, String permission) {
            if (isOk) {
                // mContext is read when the callback runs, not when the listener was created.
                YYScanSDK.getInstance().cameraScan(this.parent.mContext, new YYScanSDK.OnBitmapListResultListener() {
                    @Override
                    public void result(boolean isScan, List<Bitmap> bitmapList) {
                    }
                });
            }
        }
    }
}
