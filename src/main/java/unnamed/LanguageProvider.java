package unnamed;

import android.app.Activity;

/**
 * Lets the user pick the app's language (LanguageProviderImpl).
 */
public interface LanguageProvider {

    void showLanguagePicker(Activity activity);
}
