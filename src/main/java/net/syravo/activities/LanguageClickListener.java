package net.syravo.activities;

import android.view.View;

import net.syravo.util.LocaleUtils;

/**
 * The language item of the older settings screen: lets the user pick the app language.
 */
class LanguageClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    LanguageClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LocaleUtils.showLanguageDialog(activity, "language_dialog_shown_settings", true);
    }
}
