/*
 * Shows the FAQ page in a WebView below a header, with a progress wheel in the current palette's
 * primary color that is hidden when page loading finishes.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.syravo.R;
import net.syravo.activities.base.BaseActivity;
import net.syravo.model.ExternalLink;
import net.syravo.theme.ColorPalette;
import net.syravo.views.common.HeaderView2;

public class FaqActivity extends BaseActivity {

    private void setupWebView() {
        final ProgressWheel wheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        // The palette returns a color resource ID, so ContextCompat turns it into the color value
        // that setBarColor expects.
        int color = ContextCompat.getColor(this, ColorPalette.getCurrent().getPrimaryColorRes());
        wheel.setBarColor(color);

        WebView webView = findViewById(R.id.web_view_faq);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ExternalLink.FAQ.getUrl());
        // The wheel is never shown again, so it stays hidden for any later pages loaded in this
        // WebView.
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
        setContentView(R.layout.activity_faq);

        new HeaderView2(this, R.string.help_unlocalized);

        // This must come after setContentView, because setupWebView finds its views in that
        // layout.
        setupWebView();
    }
}
