/*
 * Settings screen that shows the current version name and routes button taps to a share, a
 * feedback mail, the store page, the policy and agreement pages, or app exit. onCreateView binds
 * every clickable view to this fragment, and one onClick dispatches on the view id. The version
 * label is refreshed in onResume from the package manager through getVersion. Like the other
 * screens, it relies on mContext being set by the constructor or in onCreateView.
 */
package com.cyvidor.xycscreencut.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.cyvidor.xycscreencut.AD.ADSDK;
import com.cyvidor.xycscreencut.AD.MyApp;
import com.cyvidor.xycscreencut.Activity.WebViewActivity;
import com.cyvidor.xycscreencut.R;
import com.cyvidor.xycscreencut.wxapi.PhoneUtil;

import java.io.FileInputStream;

public class SettingFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private Activity mActivity;
    private FileInputStream mInputStream;
    ImageView mIdLogo;
    LinearLayout mIdRemain;
    LinearLayout mIdBtQuetion;
    TextView mIdVersion;
    LinearLayout mIdBtUpdate;
    TextView mIdServerText;
    LinearLayout mIdServer;
    View mIdServerLine;
    LinearLayout mIdPrivate;
    private String mFilePath;
    private String mMouseAPPIMG;
    TextView mIdBtExit;
    private LinearLayout mBtShareList;
    private LinearLayout mBtShareSdk;
    /**
     * Reused by both web-page branches of onClick; each branch fills it with a new Intent before
     * starting it.
     */
    private Intent mIntent;
    private Dialog mDialog;
    private static final String TAG = "SettingFragment";

    public SettingFragment() {
        // Required empty public constructor
    }

    /**
     * Sets mContext, which getVersion, shareapk and the update and web-page buttons use. After the
     * empty constructor, onCreateView sets it to the activity.
     */
    public SettingFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept only for getMyActivity.
        this.mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment that the system rebuilt through the empty constructor uses its activity.
        if (mContext == null) {
            mContext = getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_setting, null);

        //初始化id
        mIdRemain = view.findViewById(R.id.id_remain);
        mIdLogo = view.findViewById(R.id.id_logo);
        mIdBtQuetion = view.findViewById(R.id.id_bt_quetion);
        mIdVersion = view.findViewById(R.id.id_version);
        mIdBtUpdate = view.findViewById(R.id.id_bt_update);
        mIdServerText = view.findViewById(R.id.id_server_text);
        mIdServer = view.findViewById(R.id.id_server);
        mIdServerLine = view.findViewById(R.id.id_server_line);
        mIdPrivate = view.findViewById(R.id.id_private);
        mIdBtExit = view.findViewById(R.id.id_bt_exit);
         mBtShareList = view.findViewById(R.id.bt_share_list);
        mBtShareSdk = view.findViewById(R.id.bt_share_sdk);

        // All seven clickable views share this fragment's onClick, which tells them apart by id.
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume. If getVersion fails it returns "", and the label then shows only
        // the prefix string.
        mIdVersion.setText(getString(R.string.now_version)+ getVersion());
        //初始化软件版本
    }

    /**
     * 发送邮件问题反馈
     */
    private void sendMail() {

        try {
            // ACTION_SENDTO with a mailto: URI limits the chooser to mail apps.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            StringBuffer mail = new StringBuffer();
            // The body lists the phone brand, model and Android version, plus the value from
            // PhoneUtil.getIMEI, followed by a question prompt.
            mail.append(getString(R.string.pbb) + PhoneUtil.getBrand() + "\n")
                    .append(getString(R.string.pdn) + PhoneUtil.getModel()+ "\n")
                    .append("【手机版本】: Android" + PhoneUtil.getSystemVersion()+ "\n")
                    .append("【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext())+ "\n")
                    .append(getString(R.string.qsn));
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            intent.putExtra(Intent.EXTRA_TEXT, mail.toString());
            // With no mail app installed this throws, and the catch shows a warning toast instead.
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    private void shareapk() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The share text embeds the app name and a store link built from this package's name.
        intent.putExtra(Intent.EXTRA_TEXT, "发现了个好玩应用，名称叫做《"+mContext.getString(R.string.app_name)+"》,您也来下载体验体验吧：\n"+ "https://sj.qq.com/myapp/detail.htm?apkName="+ mContext.getPackageName());
        intent.setType("text/plain");
        // A chooser is forced, so the user picks the target app each time.
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    private String getVersion() {
        try {
            PackageManager manager = mContext.getPackageManager();
            // Flags 0 requests no extra package data; only versionName is read.
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the lookup throws.
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(mContext);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(mContext);
                break;
            case R.id.id_bt_exit:
                // Exit is delegated to the application object.
                MyApp.getInstance().exit();
                break;
            case R.id.id_bt_quetion:
                sendMail();
                break;
            case R.id.id_bt_update:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + mContext.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("搜索失败");
                }
                break;
            case R.id.id_private:
                // Both policy pages open in WebViewActivity, which takes a "title" and a "url"
                // extra. The URL is built from ADSDK.HOST plus a fixed page path.
                mIntent = new Intent(mContext,WebViewActivity.class);
                mIntent.putExtra("title","《隐私政策》");
                mIntent.putExtra("url",ADSDK.HOST+"/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_server:
                mIntent = new Intent(mContext,WebViewActivity.class);
                mIntent.putExtra("title","《服务协议》");
                mIntent.putExtra("url",ADSDK.HOST+"/server.html");
                startActivity(mIntent);
                break;
        }
    }
}
