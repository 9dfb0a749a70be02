package com.cyvidor.xycscreencut.Activity;

import android.os.Bundle;

import com.cyvidor.xycscreencut.R;

/**
 * The screenshot tab's settings screen (its title bar menu opens it). Nothing in the app says what it holds: a titled screen that opens and closes.
 */
public class CutSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(R.layout.activity_cut_setting);
    }
}
