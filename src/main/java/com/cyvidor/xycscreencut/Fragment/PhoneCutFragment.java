/*
 * Shows a grid of image tools and a grid of images already saved under the history type "edit". A
 * tap on a tool checks the network, may show an ad, then calls doMethod. doMethod starts the
 * chosen tool's SDK flow, and most flows end in saveBitmap with the tool's result. saveBitmap
 * stores the image, reloads the history grid, and rebuilds the tool grid, sometimes after an ad.
 * Every adapter, SDK call and save uses the shared mContext, so it must be set before any view
 * work starts.
 */
package com.cyvidor.xycscreencut.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.drawsdklibrary.SDK.DrawViewSDK;
import com.youyi.longphotossdk.YYLongPhotosSDK;
import com.youyi.webtoimagesdk.YYWebToolSDK;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yymarkviewlibrary.SDK.YYMarkViewSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.cyvidor.xycscreencut.AD.ADSDK;
import com.cyvidor.xycscreencut.AD.MyApp;
import com.cyvidor.xycscreencut.Bean.SQL.HistoryBean;
import com.cyvidor.xycscreencut.Bean.SQL.HistoryBeanSqlUtil;
import com.cyvidor.xycscreencut.CutTool.ToolEnum;
import com.cyvidor.xycscreencut.CutTool.WatePngActivity;
import com.cyvidor.xycscreencut.ImgBrowser.ImgHistoryAdapter;
import com.cyvidor.xycscreencut.R;
import com.cyvidor.xycscreencut.Util.RandomUtil;
import com.cyvidor.xycscreencut.wxapi.YYPaySDK;

import java.util.ArrayList;
import java.util.List;

public class PhoneCutFragment extends Fragment {
    /**
     * Context for adapters, Glide, SDK calls and activity launches; set by the one-argument
     * constructor or, failing that, in onCreateView.
     */
    private Context mContext;
    /**
     * Set in onAttach and only handed out by getMyActivity; nothing else in this class reads it.
     */
    private Activity mActivity;
    /**
     * These views are found in onCreateView, so they are null until the view exists.
     */
    TitleBarView mIdTitleBar;
    GridView mIdGridview;
    LinearLayout mIdEmpty;
    GridView mIdGridviewHistory;
    public PhoneCutFragment() {
        // Required empty public constructor
    }

    /**
     * Sets mContext, which the adapters, tool launches and saves all rely on. After the empty
     * constructor, onCreateView sets it to the activity.
     */
    public PhoneCutFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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
        View view = inflater.inflate(R.layout.fragment_phone_cut, null);

        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdGridview = view.findViewById(R.id.id_gridview);
        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdGridviewHistory = view.findViewById(R.id.id_gridview_history);

        // The tool grid is filled once per view creation, while history is loaded in onResume
        // instead.
        showListView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is reloaded on every resume, so images saved while another screen was in front
        // show up on return.
        showHistory();
    }

    private void showHistory() {
        // The "edit" type here must match the type saveBitmap writes, or saved images never appear
        // in this grid.
        List<HistoryBean> historyBeanList = HistoryBeanSqlUtil.getInstance().searchAllByType("edit");
        // With no saved items the placeholder shows and the history grid is emptied.
        if(historyBeanList.size()>0){
            mIdEmpty.setVisibility(View.GONE);
            // A new adapter is built on each refresh rather than updating the old one.
            mIdGridviewHistory.setAdapter(new ImgHistoryAdapter(mContext,historyBeanList,"edit"));
        }else{
            mIdEmpty.setVisibility(View.VISIBLE);
            // Clearing the adapter removes any previously shown items when the history is empty.
            mIdGridviewHistory.setAdapter(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void showListView(){
        // The grid follows ToolEnum declaration order, and each position indexes straight into
        // this array.
        mIdGridview.setAdapter(new ToolAdapter(ToolEnum.values()));
    }

    /**
     * Adapter over the tool enum; getItem and getItemId carry no data, so clicks are wired per
     * item view in getView.
     */
    private class ToolAdapter extends BaseAdapter {
        private ToolEnum[] mList;

        public ToolAdapter(ToolEnum[] mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            // One grid cell per enum constant.
            return mList.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new item view.
            View view = View.inflate(mContext, R.layout.item_tool,null);
            ImageView mImg = view.findViewById(R.id.id_img);
            TextView mName = view.findViewById(R.id.id_name);
            // Final so the click listener below can capture the tool for this cell.
            final ToolEnum tool = mList[position];
            Glide.with(mContext).load(tool.getImg()).into(mImg);
            mName.setText(tool.getName());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network the tool is not started and only a warning toast appears.
                    if(!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())){
                        ToastUtil.warning("请先打开网络");
                        return;
                    }
                    // When ADSDK.mIsGDT is set or the user is VIP, the tool opens straight away
                    // with no ad.
                    if(ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())){
                        //走自己方法
                        doMethod(tool);
                    }else{
                        //走广点通逻辑
                        if(RandomUtil.getRandomNum(1,4)==2){
                            // The ad is shown only when RandomUtil.getRandomNum(1,4) returns 2.
                            // The callback runs doMethod whatever isSuccess is, so the tool opens
                            // even if the ad fails.
                            ADSDK.getInstance().showAD(mContext,false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isSuccess) {
                                    //走自己方法
                                    doMethod(tool);
                                }
                            });
                        }else{
                            //走自己方法
                            doMethod(tool);
                        }

                    }

                }
            });

            return view;
        }
    }

    /**
     * Dispatches on the tool. Each branch shown either saves a resulting bitmap through saveBitmap
     * or hands the image to another screen. The WaterPng branch launches WatePngActivity and saves
     * nothing here.
     */
    private void doMethod(ToolEnum tool) {
        switch (tool){
            case DrawPng:
                // The drawing SDK returns the finished bitmap, and only a successful result is
                // saved.
                DrawViewSDK.getInstance().startDraw(mContext, new DrawViewSDK.OnBitmapListener() {
                    @Override
                    public void result(boolean success, Bitmap bitmap) {
                        if(success){
                            saveBitmap(bitmap);
                        }
                    }
                });
                break;
            case LongPng:
                longPngMethod();
                break;
            case EditPng:
                markMethod();
                break;
            case WaterPng:
                // Storage permission is requested first, with a purpose message, and the image
                // picker opens only if it is granted.
                YYPerUtils.sdMIThree(mContext, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        if(success){
                            //选择图片去编辑水印
                            YYChoseSDK.getInstance(mContext).chosePic(false,1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> imgs, boolean isOri) {
                                    Intent intent = new Intent(mContext, WatePngActivity.class);
                                    // Only the first returned photo is used. Its file path travels
                                    // under the "imgPath" extra, which the watermark screen must
                                    // read by the same key.
                                    intent.putExtra("imgPath",imgs.get(0).path);
                                    // Started from mContext rather than the fragment, so the
                                    // launch depends on what context was supplied.
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });


                        }
                    }
                });
                break;
            case WebToPng:
                // On success the web tool reports a file path in msg. That file is decoded into a
                // bitmap and saved.
                YYWebToolSDK.getInstance().toImage(mContext, new YYWebToolSDK.OnImageListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        if(success){
                            Bitmap bitmap = BitmapFactory.decodeFile(msg);
                            saveBitmap(bitmap);
                        }
                    }
                });
                break;
            case APPPng:
                YYSDK.getInstance().choseAPP(mContext, "请选择一个应用", new YYSDK.OnAppChoseListener() {
                    @Override
                    public void result(boolean status, AppBean appBean) {
                        if(status){
                            // The chosen app's icon drawable is rasterised at its intrinsic size
                            // before saving.
                            Bitmap bit = DrawableToBitmap(appBean.getAppIcon());
                            saveBitmap(bit);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 选择图片进行标注编辑
     */
    private void markMethod() {
        // Same permission-then-pick sequence as the watermark tool, but the picked image goes to
        // the mark editor.
        YYPerUtils.sdMIThree(mContext, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
            @Override
            public void result(boolean success, String msg) {
                if(success){
                    //选择一张图片
                    YYChoseSDK.getInstance(mContext).chosePic(false,1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> imgs, boolean isOri) {
                            //标注编辑
                            YYMarkViewSDK.getInstance().startMarkByBitmap(mContext, BitmapFactory.decodeFile(imgs.get(0).path), new YYMarkViewSDK.OnMarkListener() {
                                @Override
                                public void result(boolean success, Bitmap bitmap) {
                                    if(success){
                                        saveBitmap(bitmap);
                                    }
                                }
                            });

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
            }
        });

    }

    /**
     *  长图拼接
     */
    private void longPngMethod() {
        // The long-image SDK reports the stitched file's path in msg on success. That path is
        // decoded and saved like the web tool's result.
        YYLongPhotosSDK.getInstance().start(mContext, new YYLongPhotosSDK.OnResultListener() {
            @Override
            public void onResult(boolean success, String msg) {
                if(success){
                    Bitmap bitmap = BitmapFactory.decodeFile(msg);
                    saveBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Stores the result, reloads the history grid, then rebuilds the tool grid.
     */
    private void saveBitmap(Bitmap bitmap) {
        // Stored with type "edit", the same type showHistory queries, so the new image appears in
        // the refresh that follows.
        HistoryBeanSqlUtil.getInstance().saveBtimap(bitmap,"edit");
        showHistory();
        //判断是否可以走gdt
        if(ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())){
            // No ad path: the tool grid is rebuilt at once.
            showListView();
        }else{  //广点通
            //随机广点通
            if(RandomUtil.getRandomNum(1,5)==2){
                // The ad is shown only when RandomUtil.getRandomNum(1,5) returns 2, a separate
                // draw from the tool-click one. The grid is rebuilt after the ad whatever its
                // outcome.
                ADSDK.getInstance().showAD(mContext,false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isSuccess) {
                        showListView();
                    }
                });
            }else{
                showListView();
            }
        }
    }

    /**
     * Renders a drawable into a new bitmap of its intrinsic size. For example, a 96x96 icon with
     * transparency gives a 96x96 ARGB_8888 bitmap. An opaque one uses RGB_565, which has no alpha
     * and takes 2 bytes per pixel instead of 4.
     */
    public static Bitmap DrawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Bounds must match the bitmap, or draw would paint into the drawable's previous bounds
        // instead of filling the canvas.
        drawable.setBounds(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }
}
