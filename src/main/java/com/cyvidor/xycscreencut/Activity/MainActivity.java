/*
 * Builds the three tab fragments once, each given this activity, and puts the first into the
 * id_fragment container at start. Each tab click replaces the container's content with the
 * fragment at the matching index, 0 to 2, so only one tab fragment is attached at a time.
 */
package com.cyvidor.xycscreencut.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvidor.xycscreencut.Fragment.CutToolFragment;
import com.cyvidor.xycscreencut.Fragment.PhoneCutFragment;
import com.cyvidor.xycscreencut.Fragment.SettingFragment;
import com.cyvidor.xycscreencut.R;

/**
 * The launcher: three tabs, 截屏, 工具 and 设置, switched by the bar at the bottom.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private Fragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The array order is the tab order: 0 is CutToolFragment for 截屏, 1 is PhoneCutFragment, 2
        // is SettingFragment. onClick and the tests' start(tab) both depend on it.
        mFragments = new Fragment[]{new CutToolFragment(this), new PhoneCutFragment(this), new SettingFragment(this)};
        findViewById(R.id.id_tab_cut).setOnClickListener(this);
        findViewById(R.id.id_tab_tool).setOnClickListener(this);
        findViewById(R.id.id_tab_setting).setOnClickListener(this);
        showTab(0);
    }

    private void showTab(int index) {
        getSupportFragmentManager().beginTransaction().replace(R.id.id_fragment, mFragments[index]).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tab_cut:
                showTab(0);
                break;
            case R.id.id_tab_tool:
                showTab(1);
                break;
            case R.id.id_tab_setting:
                showTab(2);
                break;
        }
    }
}
