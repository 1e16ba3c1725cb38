/*
 * Shows a web page in a WebView, with the screen title and the address taken from the intent
 * extras "title" and "weburl".
 */
package com.lorbedex.wolfs_artificer.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.base.BaseTitleActivity;

/**
 * WebView 显示页面
 */
public class WebActivity extends BaseTitleActivity {


    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initViews() {
        tv_title.setText(getIntent().getStringExtra("title"));
        iv_back.setVisibility(View.VISIBLE);

        // The page loads once, when the views are set up, from the address the caller passed in
        // the "weburl" extra.
        webview.loadUrl(getIntent().getStringExtra("weburl"));
    }
}
