/*
 * Shows the LocaleUtils language dialog over the given activity, always with the same key string
 * and true flag.
 */
package unnamed;

import android.app.Activity;

import net.syravo.util.LocaleUtils;

/**
 * Shows the language dialog of LocaleUtils.
 */
public class LanguageProviderImpl implements LanguageProvider {

    public LanguageProviderImpl() {
    }

    @Override
    public void showLanguagePicker(Activity activity) {
        LocaleUtils.showLanguageDialog(activity, "language_dialog_shown_settings", true);
    }
}
