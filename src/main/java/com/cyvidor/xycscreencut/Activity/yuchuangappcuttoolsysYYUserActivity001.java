package com.cyvidor.xycscreencut.Activity;

import android.os.Bundle;

import com.cyvidor.xycscreencut.R;

/**
 * The screen that a long press on the floating-ball row opens in debug builds. Nothing in the app says what it holds: a titled screen that opens and closes.
 */
public class yuchuangappcuttoolsysYYUserActivity001 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(R.layout.activity_yy_user);
    }
}
