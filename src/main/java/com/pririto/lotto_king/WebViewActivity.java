package com.pririto.lotto_king;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page named in the "WEB_LOTTO" extra in a WebView that fills the screen. Links on the
 * page open in the same WebView.
 */
public class WebViewActivity extends Activity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView = new WebView(this);
        // Without a WebViewClient, a followed link would be handed to another app rather than
        // loaded here.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        webView.loadUrl(getIntent().getStringExtra("WEB_LOTTO"));
    }
}
