package com.sellero.app.content.customView;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.content.helper.NotificationCenter;
import com.sellero.app.databinding.ActivityWebviewBinding;
import com.sellero.app.framework.Pixel.AppPixel;

/**
 * Opens the link given in extra "url" (a system chat message's action, e.g. a card payment page).
 * When the page redirects to a result URL (one containing "success" or "fail"), the URL is posted
 * as WEBVIEW_REDIRECT_URL, which ChatDetailActivity turns into its purchase message, and the page
 * closes.
 */
public class WebViewActivity extends AppCompatActivity {
    private ActivityWebviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        binding.ivClose.setOnClickListener(view -> finish());

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String lowerUrl = url.toLowerCase();
                if (lowerUrl.contains("success") || lowerUrl.contains("fail")) {
                    NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.WEBVIEW_REDIRECT_URL, Uri.parse(url));
                    finish();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        String url = getIntent().getStringExtra("url");
        if (url != null) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "WebViewActivity");
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
