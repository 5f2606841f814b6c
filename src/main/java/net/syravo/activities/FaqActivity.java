package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.syravo.R;
import net.syravo.activities.base.BaseActivity;
import net.syravo.data.WebLink;
import net.syravo.managers.ThemeManager;
import net.syravo.views.common.HelpView;

public class FaqActivity extends BaseActivity {

    private void setupWebView() {
        // Final so the anonymous client below can capture it.
        final ProgressWheel wheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        int color = ContextCompat.getColor(this, ThemeManager.getInstance().getPrimaryColorId());
        wheel.setBarColor(color);

        WebView webView = findViewById(R.id.web_view_faq);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(WebLink.FAQ.getUrl());
        // Installing a WebViewClient keeps link navigation inside this WebView; this one also
        // hides the progress wheel once a page finishes loading.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                wheel.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupWebView, whose findViewById lookups would otherwise
        // return null.
        setContentView(R.layout.activity_faq);

        new HelpView(this, R.string.help_unlocalized);

        setupWebView();
    }
}
