/*
 * Decides on each call to maybeShow whether to ask the user to rate the app, and shows a
 * three-button dialog when they qualify. Its state lives in preferences: a launch counter, a
 * first-launch timestamp and a permanent opt-out flag. Yes and No set the opt-out, while Later and
 * cancel write the counter and timestamp back to their defaults so the wait starts over. Devices
 * on a listed SDK level, language or country never see the prompt.
 */
package net.syravo.model2;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.LinkOpener;
import net.syravo.util.LocaleUtils;
import net.syravo.views.common.SyravoDialogBuilder;

public class RatingPrompt {

    /**
     * Language and country codes are compared case-insensitively against what LocaleUtils returns.
     */
    private static final String[] excludedLanguages = new String[]{"tr"};
    /**
     * Matched exactly against Build.VERSION.SDK_INT; the order of the entries doesn't matter.
     */
    private static final int[] excludedSdkVersions = new int[]{23, 21, 16, 17};
    private static final String[] excludedCountries = new String[]{"in", "tr"};

    private MaterialDialog dialog;

    public RatingPrompt() {
    }

    /**
     * Expects one call per launch: every call that passes the opt-out and block checks adds one to
     * rdLaunchCount, even when no dialog results. The dialog needs at least 7 counted calls,
     * 432000000 ms (five days) since the first counted call, and an active or connecting network.
     * Example: the 7th call on day four returns false; the next call after day five, when online,
     * shows the dialog.
     */
    public boolean maybeShow(Context context) {
        if (AppPreferences.getValue(AppPreferences.rdDontShowAgain)) {
            return false;
        }

        // Skip excluded SDK versions, languages and countries
        if (isRatingBlocked(context)) {
            return false;
        }

        // The count is stored before the time and network checks, so calls that fail those checks
        // still advance it.
        long launchCount = AppPreferences.getValue(AppPreferences.rdLaunchCount) + 1L;
        AppPreferences.putValue(AppPreferences.rdLaunchCount, Long.valueOf(launchCount));
        long firstLaunch = AppPreferences.getValue(AppPreferences.rdFirstLaunch);
        // Set first launch time
        if (firstLaunch == 0L) {
            firstLaunch = System.currentTimeMillis();
            AppPreferences.putValue(AppPreferences.rdFirstLaunch, Long.valueOf(firstLaunch));
        }
        // Show dialog
        if (launchCount >= 7L) {
            if (System.currentTimeMillis() >= firstLaunch + 432000000L) {
                if (isNetworkAvailable(context)) {
                    showDialog(context);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A network that is still connecting counts as available; no active network gives false.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null &&
                activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Public, so callers can show the dialog directly, skipping every eligibility check and
     * counter update.
     */
    public void showDialog(final Context context) {
        SyravoDialogBuilder builder = new SyravoDialogBuilder(context);

        builder.setTitleRes(R.string.rating_dialog_title);
        builder.setContentRes(R.string.rating_dialog_body);
        builder.setIcon(R.drawable.dialog_icon_star);
        builder.setHeaderStyle(SyravoDialogBuilder.HeaderStyle.VIOLET);

        builder.negativeText(R.string.rating_dialog_negative_text);
        builder.neutralText(R.string.rating_dialog_neutral_text);
        builder.positiveText(R.string.rating_dialog_positive_text);

        builder.callback(new MaterialDialog.ButtonCallback() {

            @Override
            public void onNeutral(MaterialDialog materialDialog) {
                // Later resets the launch count and first-launch time to their defaults,
                // restarting both requirements, but does not set the opt-out.
                AppPreferences.putValue(
                        AppPreferences.rdLaunchCount,
                        AppPreferences.rdLaunchCount.getDefaultValue());

                AppPreferences.putValue(
                        AppPreferences.rdFirstLaunch,
                        AppPreferences.rdFirstLaunch.getDefaultValue());

                ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                extrasBuilder.putString("option", "LATER");
                AppLogger.logEvent("rating_dialog_shown", extrasBuilder.getBundle());
            }

            @Override
            public void onNegative(MaterialDialog materialDialog) {
                // No sets the permanent opt-out, so maybeShow returns false at its first check
                // from then on.
                AppPreferences.putValue(AppPreferences.rdDontShowAgain, Boolean.valueOf(true));
                ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                extrasBuilder.putString("option", "NO");
                AppLogger.logEvent("rating_dialog_shown", extrasBuilder.getBundle());
            }

            @Override
            public void onPositive(MaterialDialog materialDialog) {
                // The opt-out is set before the store page is opened, so the prompt never returns
                // after Yes, whether or not the user goes on to rate.
                AppPreferences.putValue(AppPreferences.rdDontShowAgain, Boolean.valueOf(true));
                LinkOpener.openUrl(context, "market://details?id=" + context.getPackageName());
                ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                extrasBuilder.putString("option", "YES");
                AppLogger.logEvent("rating_dialog_shown", extrasBuilder.getBundle());
            }
        });

        builder.cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Cancel is handled like Later, restarting the wait, but is logged as CANCEL.
                AppPreferences.putValue(
                        AppPreferences.rdLaunchCount,
                        AppPreferences.rdLaunchCount.getDefaultValue());

                AppPreferences.putValue(
                        AppPreferences.rdFirstLaunch,
                        AppPreferences.rdFirstLaunch.getDefaultValue());

                ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                extrasBuilder.putString("option", "CANCEL");
                AppLogger.logEvent("rating_dialog_shown", extrasBuilder.getBundle());
            }
        });

        dialog = builder.show();
    }

    /**
     * A null code matches nothing, because equalsIgnoreCase(null) returns false.
     */
    private boolean isExcludedLanguage(String languageCode) {
        boolean isExcludedLanguage = false;
        for (String excludedLanguage : excludedLanguages) {
            if (excludedLanguage.equalsIgnoreCase(languageCode)) {
                isExcludedLanguage = true;
                break;
            }
        }
        return isExcludedLanguage;
    }

    private boolean isExcludedSdk() {
        boolean isExcludedSdk = false;
        for (int excludedSdkVersion : excludedSdkVersions) {
            if (excludedSdkVersion == Build.VERSION.SDK_INT) {
                isExcludedSdk = true;
                break;
            }
        }
        return isExcludedSdk;
    }

    private boolean isExcludedCountry(String countryCode) {
        boolean isExcludedCountry = false;
        for (String excludedCountry : excludedCountries) {
            if (excludedCountry.equalsIgnoreCase(countryCode)) {
                isExcludedCountry = true;
                break;
            }
        }
        return isExcludedCountry;
    }

    /**
     * Checks run in the order SDK, language, country, and the first match blocks; only the country
     * lookup needs the Context.
     */
    private boolean isRatingBlocked(Context context) {
        if (isExcludedSdk()) {
            return true;
        }
        // Get language code
        if (isExcludedLanguage(LocaleUtils.getLanguageCode())) {
            return true;
        }
        // Get country code
        if (isExcludedCountry(LocaleUtils.getCountryCode(context))) {
            return true;
        }
        return false;
    }

    /**
     * The reference is cleared only while the dialog is showing; a dialog already closed by a
     * button stays referenced until the next showDialog replaces it.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
