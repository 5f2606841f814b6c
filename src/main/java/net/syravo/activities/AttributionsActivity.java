/*
 * Shows the attributions screen, whose used-libraries row opens the open-source licence list
 * activity from the Google Play services oss-licenses library.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.views.common.HeaderView2;

public class AttributionsActivity extends PinProtectedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_attributions);

        // Header view 2
        new HeaderView2(this, R.string.attributions);

        // The layout must provide item_used_libraries, since the click listener is set without a
        // null check.
        findViewById(R.id.item_used_libraries).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AttributionsActivity.this, OssLicensesMenuActivity.class));
            }
        });
    }
}
