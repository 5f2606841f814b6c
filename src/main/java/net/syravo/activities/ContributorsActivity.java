/*
 * Shows the contributors layout under a header titled with the contributors string, and records a
 * screen visit with the logger each time onResume runs, so coming back to the screen logs it
 * again.
 */
package net.syravo.activities;

import android.os.Bundle;

import net.syravo.R;
import net.syravo.activities.base.BaseActivity;
import net.syravo.util.AppLogger;
import net.syravo.views.common.HeaderView2;

public class ContributorsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contributors);

        // Setup toolbar
        new HeaderView2(this, R.string.contributors_unlocalized);
    }

    @Override
    public void onResume() {
        super.onResume();

        AppLogger.logScreenVisit(getClass());
    }
}
