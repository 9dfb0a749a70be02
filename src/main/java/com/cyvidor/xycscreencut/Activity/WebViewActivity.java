package com.cyvidor.xycscreencut.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.cyvidor.xycscreencut.R;

/**
 * Shows the page at the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(R.layout.activity_web_view).setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.id_web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
