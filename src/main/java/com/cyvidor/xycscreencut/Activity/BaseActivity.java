package com.cyvidor.xycscreencut.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import android.view.View;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.cyvidor.xycscreencut.AD.MyApp;
import com.cyvidor.xycscreencut.R;

/**
 * Base of the app's screens: each registers with MyApp while it is open.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }

    /**
     * Shows the content layout, whose title bar has the id id_title_bar, and lets the bar's back
     * word close the screen.
     */
    protected TitleBarView setContentWithTitle(int layoutId) {
        setContentView(layoutId);
        TitleBarView titleBarView = findViewById(R.id.id_title_bar);
        titleBarView.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
        return titleBarView;
    }
}
