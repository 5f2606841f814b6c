/*
 * Settings screen for usage and diagnostics: it sets the layout and header, builds a description
 * ending in a bold sentence, and binds a consent checkbox to the asset module. The checkbox starts
 * from the module's isVisible value, and every later toggle is written back through
 * setAnalyticsEnabled.
 */
package net.syravo.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.presenter.Modules;
import net.syravo.presenter.ReminderView;
import net.syravo.views.common.HeaderView2;

public class UsageAndDiagnosticsActivity extends PinProtectedActivity {

    private void setupConsentCheckbox() {
        ReminderView reminderView = Modules.getInstance().getAssetModule();

        CheckBox consentCheckbox = (CheckBox) findViewById(R.id.consent_checkbox);
        // The checked state is set before the listener is attached, so showing the current value
        // doesn't trigger a write.
        consentCheckbox.setChecked(reminderView.isVisible());
        consentCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reminderView.setAnalyticsEnabled(isChecked);
            }
        });
    }

    private void setupDescription() {
        // TextUtils.concat keeps each part's spans, so only the second sentence, after a space, is
        // bold.
        SpannableString description = new SpannableString(getString(R.string.crash_and_usage_reporting_description_2));

        Spannable boldedSpannableString = new SpannableString(getString(R.string.thank_you_for_making_syravo_better));
        boldedSpannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                0, boldedSpannableString.length(),
                0
        );

        TextView description2TextView = (TextView) findViewById(R.id.description2_text);
        description2TextView.setText(TextUtils.concat(
                description,
                " ",
                boldedSpannableString
        ));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_usage_and_diagnostics);

        new HeaderView2(this, R.string.usage_and_diagnostics);

        setupDescription();

        setupConsentCheckbox();
    }
}
