/*
 * Builds a zip file through the module returned by getDataManager and, on success, opens an email
 * draft with that file attached. The send button starts generation and asks for the loading
 * overlay. The result arrives through fileCallback, which is registered under
 * GENERATE_ZIP_FILE_TAG only between onResume and onPause. onResume also re-syncs the overlay with
 * whether generation is still in progress. The overlay appears only after a 500 ms delay.
 */
package net.syravo.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.callback.ResultCallback;
import net.syravo.presenter.Modules;
import net.syravo.presenter.ZipExportContract;
import net.syravo.util.ColorHelper;
import net.syravo.util.FileUriHelper;
import net.syravo.util.LinkOpener;
import net.syravo.views.common.HeaderView2;

public class ContactSupportActivity extends PinProtectedActivity {

    private View loadingLayout;
    private Handler handler;

    /**
     * The same instance is passed to generateZipFile, registered in onResume and removed in
     * onPause.
     */
    private ResultCallback<File, Void> fileCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_support);

        // Initialize header view
        new HeaderView2(this, R.string.contact_support);

        setupSendButton();
        initCallback();
        initLoading();
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause so results are not delivered while paused; onResume
        // registers it again.
        getDataManager().removeCallback(fileCallback);

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        getDataManager().addCallback(ZipExportContract.GENERATE_ZIP_FILE_TAG, fileCallback);
        // Brings the overlay back in line after returning to the screen. For example, if
        // generation is still running, the overlay is shown again after the 500 ms delay.
        showLoading(getDataManager().isInProgress());
    }

    /* LOGIC METHODS */

    private ZipExportContract getDataManager() {
        return Modules.getInstance().getLanguageModule();
    }

    /* INITIALIZATION METHODS */

    private void setupSendButton() {
        findViewById(R.id.button_primary).setOnClickListener(this::onSendClicked);
    }

    private void initCallback() {
        fileCallback = new ResultCallback<File, Void>() {
            @Override
            public void onError(Void noResult) {
                showLoading(false);

                // Show toast message
                Toast.makeText(ContactSupportActivity.this, R.string.unknown_issues_try_again_later, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(File resultFile) {
                showLoading(false);

                // The file is converted to a Uri by FileUriHelper; sendEmail receives it as the
                // attachment, an empty body and the subject string.
                Uri fileUri = FileUriHelper.getFileUri(ContactSupportActivity.this, resultFile);

                // Send email
                LinkOpener.sendEmail(ContactSupportActivity.this,
                        new String[]{"support@mail.example"},
                        ContactSupportActivity.this.getString(R.string.contact_support_mail_subject),
                        "",
                        fileUri);
            }
        };
    }

    private void initLoading() {
        // A Handler built with no arguments binds to the looper of the calling thread, which here
        // is the thread running onCreate. Delayed runnables therefore run on that thread.
        handler = new Handler();
        loadingLayout = findViewById(R.id.loading_layout);
        ColorHelper.tintViewForTheme(findViewById(R.id.loading_progress));
    }

    /* ACTION METHODS */

    private void onSendClicked(View view) {
        showLoading(true);

        getDataManager().generateZipFile(fileCallback);
    }

    private void showLoading(boolean show) {
        // removeCallbacksAndMessages(null) drops every pending runnable on this handler, and in
        // this class only showLoading posts to it.
        if (show) {
            // If the result arrives within 500 ms, the hide branch removes this runnable first and
            // the overlay never appears.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }, 500);
        } else {
            // Remove the pending show-loading runnable if it did not run yet
            handler.removeCallbacksAndMessages(null);

            // Hide loading layout
            loadingLayout.setVisibility(View.GONE);
        }
    }
}
