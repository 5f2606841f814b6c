package net.syravo.utils;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.AppPreferences;
import net.syravo.AppPreferences.PreferenceKey;
import net.syravo.R;
import net.syravo.presenter.Modules;
import net.syravo.util.DialogFactory;

/**
 * The one-time dialog that tells a free user about Premium when the older welcome screen ends.
 */
public final class PremiumDialogHelper {

    public static final PreferenceKey<Boolean> WELCOME_PREMIUM_DIALOG_SHOWN =
            new PreferenceKey<>("WELCOME_PREMIUM_DIALOG_SHOWN", Boolean.class, false);

    private PremiumDialogHelper() {
    }

    /** True for a free user who has not seen the dialog yet. */
    public static boolean shouldShowDialog() {
        return !Modules.getInstance().getLocationModule().isPremium()
                && !AppPreferences.get(WELCOME_PREMIUM_DIALOG_SHOWN);
    }

    public static MaterialDialog createDialog(Activity activity) {
        AppPreferences.put(WELCOME_PREMIUM_DIALOG_SHOWN, true);
        return DialogFactory.createBaseDialogBuilder(activity)
                .title(R.string.welcome_premium_dialog_title)
                .content(R.string.welcome_premium_dialog_text)
                .positiveText(R.string.ok)
                .build();
    }
}
