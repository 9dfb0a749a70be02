/*
 * Shows the saved pictures of one type in a grid, the type being the "flag" extra read once in
 * onCreate. Each onResume queries the history table again, shows or hides the empty view and sets
 * a new adapter, so pictures deleted in another screen are gone on return.
 */
package com.cyvidor.xycscreencut.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.cyvidor.xycscreencut.Bean.SQL.HistoryBean;
import com.cyvidor.xycscreencut.Bean.SQL.HistoryBeanSqlUtil;
import com.cyvidor.xycscreencut.ImgBrowser.ImgHistoryAdapter;
import com.cyvidor.xycscreencut.R;

import java.util.List;

/**
 * The saved pictures of the "flag" extra's type, reloaded on every resume.
 */
public class HistoryActivity extends BaseActivity {
    private String mFlag;
    private View mIdEmpty;
    private GridView mIdGridviewHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(R.layout.activity_history);
        mFlag = getIntent().getStringExtra("flag");
        mIdEmpty = findViewById(R.id.id_empty);
        mIdGridviewHistory = findViewById(R.id.id_gridview_history);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // searchAllByType returns an empty list, never null, when nothing matches, so isEmpty is
        // enough here.
        List<HistoryBean> list = HistoryBeanSqlUtil.getInstance().searchAllByType(mFlag);
        mIdEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        mIdGridviewHistory.setAdapter(new ImgHistoryAdapter(this, list, mFlag));
    }
}
