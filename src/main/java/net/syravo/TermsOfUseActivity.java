/*
 * Shows the terms-of-use layout, wires the header click and reports the screen to analytics once
 * per creation, not on each resume.
 */
package net.syravo;

import android.app.Activity;
import android.os.Bundle;

import net.syravo.data.analytics.ScreenName;
import net.syravo.events.Analytics;

public class TermsOfUseActivity extends Activity {

    private void setupHeader() {
        findViewById(R.id.header_title).setOnClickListener(new TermsHeaderClickListener(this));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_of_use);

        setupHeader();
        Analytics.trackScreen(ScreenName.TERMS_OF_USE);
    }
}
