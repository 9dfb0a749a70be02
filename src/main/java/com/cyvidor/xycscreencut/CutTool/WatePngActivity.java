/*
 * Shows an image passed in the intent with a text watermark laid over it, lets the user change the
 * watermark's text, angle, size, opacity and colour, and saves the result as a history bitmap.
 * Each text and seek-bar change is written to DataUtil first, and showText then rebuilds the
 * WaterMarkBg drawable from DataUtil. The stored settings are what the preview is drawn from, and
 * they carry over to the next visit. onResume copies the stored values back into the controls. The
 * menu button captures mIdSaveLayout, stores it under type "edit" and closes the screen.
 */
package com.cyvidor.xycscreencut.CutTool;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youyi.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyEditView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.cyvidor.xycscreencut.AD.MyApp;
import com.cyvidor.xycscreencut.Activity.BaseActivity;
import com.cyvidor.xycscreencut.Bean.SQL.HistoryBeanSqlUtil;
import com.cyvidor.xycscreencut.R;
import com.cyvidor.xycscreencut.Util.DataUtil;
import com.cyvidor.xycscreencut.View.WaterMarkBg;

import java.util.ArrayList;
import java.util.List;

public class WatePngActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "WebToPngActivity";
    TitleBarView mIdTitleBar;
    TextView mIdSetting;
    ImageView mIdImg;
    TextView mIdText;
    RelativeLayout mIdSaveLayout;
    MyEditView mIdEditView;
    SeekBar mIdSeekbarRotate;
    SeekBar mIdSeekbarSize;
    SeekBar mIdSeekbarAlpha;
    View mIdViewColor;
    LinearLayout mIdSettingLayout;
    private String mImgPath;
    /**
     * Built by showText and reused by the colour callback; the showText call at the end of
     * onCreate creates it before any click can reach onClick.
     */
    private WaterMarkBg mWaterMarkBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_png);
        initView();
        setTitle();
        mImgPath = getIntent().getStringExtra("imgPath");
        // Memory and disk caches are both skipped, so a file rewritten at the same path is read
        // fresh each time; fitCenter scales the image to fit the view while keeping its aspect
        // ratio.
        Glide.with(MyApp.getContext())
                .load(mImgPath)
                .apply(
                        new RequestOptions()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .fitCenter()
                )
                .into(mIdImg);
        mIdEditView.setOnTextChangeListener(new MyEditView.OnTextChangeListener() {
            @Override
            public void change(String text) {
                // Empty text is ignored: the stored text keeps its last non-empty value and the
                // preview is not redrawn, so clearing the field does not clear the watermark.
                if (!TextUtils.isEmpty(text)) {
                    DataUtil.setWaterText(MyApp.getContext(), text);
                    showText();
                }
            }

            @Override
            public void onclick(String text) {

            }
        });

        mIdSeekbarRotate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, whether from the user or from setProgress in onResume, is
                // stored and redraws the preview; the size and alpha bars below work the same way.
                DataUtil.setWaterDegree(MyApp.getContext(), progress);
                showText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mIdSeekbarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataUtil.setWaterFontSize(MyApp.getContext(), progress);
                showText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mIdSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataUtil.setWaterAlpha(MyApp.getContext(), progress);
                showText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Draws the preview once from the stored settings.
        showText();
    }


    /**
     * Builds a new WaterMarkBg on each call from the stored text, angle, size and colour and sets
     * it as mIdText's background. It then applies the stored alpha to the whole text view as a
     * fraction: a stored 40 gives 0.4f, and 100 gives a fully opaque 1.0f.
     */
    private void showText() {
        List<String> texts = new ArrayList<>();
        texts.add(DataUtil.getWaterText(MyApp.getContext()));
        mWaterMarkBg = new WaterMarkBg(this,
                texts,
                DataUtil.getWaterDegree(MyApp.getContext()),
                DataUtil.getWaterFontSize(MyApp.getContext()));
        mWaterMarkBg.setFontColor(DataUtil.getWaterColor(MyApp.getContext()));
        mIdText.setBackgroundDrawable(mWaterMarkBg);
        int alpha = DataUtil.getWaterAlpha(MyApp.getContext());
        mIdText.setAlpha(alpha / 100.0f);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate has attached the listeners, so a setProgress that moves a bar fires
        // onProgressChanged, which stores the same value again and redraws.
        mIdEditView.setText(DataUtil.getWaterText(MyApp.getContext()));
        mIdSeekbarRotate.setProgress(DataUtil.getWaterDegree(MyApp.getContext()));
        mIdSeekbarSize.setProgress(DataUtil.getWaterFontSize(MyApp.getContext()));
        mIdSeekbarAlpha.setProgress(DataUtil.getWaterAlpha(MyApp.getContext()));
        mIdViewColor.setBackgroundColor(DataUtil.getWaterColor(MyApp.getContext()));
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                WatePngActivity.this.finish();
            }

            @Override
            public void onMenuClick(View view) {
                // Captures mIdSaveLayout as it is drawn on screen, so the saved picture matches
                // the preview, and saves it with type "edit" before finish() closes the screen.
                HistoryBeanSqlUtil.getInstance().saveBtimap(viewToBitmap(mIdSaveLayout), "edit");
                ToastUtil.success("保存成功！");
                WatePngActivity.this.finish();
            }
        });
    }

    /**
     * Returns the view's own drawing-cache bitmap rather than a new one; the menu handler saves it
     * straight away, before finishing.
     */
    public static Bitmap viewToBitmap(View view) {
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdSetting = findViewById(R.id.id_setting);
        mIdImg = findViewById(R.id.id_img);
        mIdText = findViewById(R.id.id_text);
        mIdSaveLayout = findViewById(R.id.id_save_layout);
        mIdEditView = findViewById(R.id.id_edit_view);
        mIdSeekbarRotate = findViewById(R.id.id_seekbar_rotate);
        mIdSeekbarSize = findViewById(R.id.id_seekbar_size);
        mIdSeekbarAlpha = findViewById(R.id.id_seekbar_alpha);
        mIdViewColor = findViewById(R.id.id_view_color);
        mIdSettingLayout = findViewById(R.id.id_setting_layout);
        mIdSetting.setOnClickListener(this);
        mIdViewColor.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The setting button toggles the settings panel between visible and gone; the colour
        // swatch opens a picker.
        switch (view.getId()) {
            case R.id.id_setting:
                if (mIdSettingLayout.getVisibility() == View.VISIBLE) {
                    mIdSettingLayout.setVisibility(View.GONE);
                } else {
                    mIdSettingLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_view_color:
                // The picker opens on red, not on the stored colour.
                YYColorPickerSDK.getInstance().choseColor(this, Color.RED, true, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(int color, String colorStr) {
                        // Unlike the other controls, a colour change does not go through showText:
                        // it stores the colour, repaints the swatch and sets the colour on the
                        // current drawable.
                        DataUtil.setWaterColor(MyApp.getContext(), color);
                        mIdViewColor.setBackgroundColor(color);
                        mWaterMarkBg.setFontColor(color);
                        mIdText.setBackgroundDrawable(mWaterMarkBg);
                    }
                });
                break;
        }
    }


}
