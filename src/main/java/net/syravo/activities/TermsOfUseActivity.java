/*
 * Shows the terms-of-use layout, lets a tap on the header title act as going back, and logs the
 * screen visit once the view is built.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;

import net.syravo.R;
import net.syravo.activities.base.BaseActivity;
import net.syravo.util.AppLogger;

public class TermsOfUseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_of_use);

        // Setup buttons
        setupBackButton();

        AppLogger.logScreenVisit(getClass());
    }

    private void setupBackButton() {
        // The header title takes the click, so a tap on it behaves like the system back key.
        findViewById(R.id.header_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
