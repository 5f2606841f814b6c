/*
 * Shows the screen after a premium purchase: a close button over a background whose colours come
 * from saved state or fall back to resources. Closing, by the button or by back, takes one of
 * three routes: build a task ending in mood selection, replace a root task with the overview
 * screen, or defer to the base back handling. restoreState fills the flag and colour fields from
 * the bundle and onSaveInstanceState writes them back; a zero colour means the default. On resume,
 * a one-shot flag may open a dialog asking the user to enable notifications.
 */
package net.syravo.activities.premium;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.syravo.R;
import net.syravo.activities.OverviewActivity;
import net.syravo.activities.SelectMoodActivity;
import net.syravo.helpers.DayEntryHelper$SOURCE;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.InsetAwareLinearLayout;

import unnamed.ActionClickListener;
import unnamed.ActivityHelper;
import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.ClickListener;
import unnamed.DialogBuilder;
import unnamed.DialogDismissListener;
import unnamed.DialogFactory;
import unnamed.DimensionUtils;
import unnamed.DrawableUtils;
import unnamed.ErrorReporter;
import unnamed.OpenSettingsAction;
import unnamed.ScreenUtils;
import unnamed.TaskRunner;
import unnamed.ThankYouBinding;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class BuyPremiumThankYouActivity extends BaseActivity {

    /**
     * When true, closing goes to mood selection with ONBOARDING as the source instead of a normal
     * back.
     */
    public boolean shouldRedirectToSelectMood;
    public int backgroundColorInt;
    public int bottomButtonColorInt;
    /**
     * One-shot: cleared by the first onResume that sees it true, whether or not the dialog then
     * shows.
     */
    public boolean shouldCheckStartFreeTrialDialog;

    public static final int DEFAULT_SCREEN_TYPE = 0;

    public BuyPremiumThankYouActivity() {
        super(1);
        // Colours start at 0, the sentinel onCreate treats as "use the default", so a truly
        // transparent colour cannot be requested.
        backgroundColorInt = 0;
        bottomButtonColorInt = 0;
    }

    @Override
    public final void handleBackPressed() {
        // Redirect takes priority over the other routes: the built task stack is started and this
        // screen is finished.
        if (shouldRedirectToSelectMood) {
            Intent intent = new Intent(this, SelectMoodActivity.class);
            intent.putExtra("SOURCE", DayEntryHelper$SOURCE.ONBOARDING);

            DrawableUtils.createTaskStackBuilder(this, intent).startActivities();

            finish();
        } else if (isTaskRoot()) {
            finish();

            Intent intent = new Intent(this, OverviewActivity.class);
            startActivity(intent);

            Analytics.logException(new RuntimeException("Task is root. Should not happen!"));
        } else {
            super.handleBackPressed();
        }
    }

    @Override
    public final String getScreenName() {
        return "BuyPremiumThankYouActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_premium_thank_you, null, false);
        // The close button is the only required child; if it is missing, the miss is reported and
        // null is returned.
        RectangleButton closeButton = (RectangleButton) ViewFinder.findChildViewById(view, R.id.btn_close);
        if (closeButton != null) {
            return new ThankYouBinding((InsetAwareLinearLayout) view, closeButton);
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_close)));
        return null;
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // Missing keys read as false or 0, so absent colours fall back to the defaults in
        // onCreate.
        shouldRedirectToSelectMood = savedInstanceState.getBoolean("SHOULD_REDIRECT_TO_SELECT_MOOD");
        backgroundColorInt = savedInstanceState.getInt("BACKGROUND_COLOR_INT", 0);
        bottomButtonColorInt = savedInstanceState.getInt("BOTTOM_BUTTON_COLOR_INT", 0);
        shouldCheckStartFreeTrialDialog = savedInstanceState.getBoolean("SHOULD_CHECK_START_FREE_TRIAL_NOTIFICATION_DIALOG");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ThankYouBinding) binding).closeButton.setOnClickListener(v -> handleBackPressed());

        ((ThankYouBinding) binding).closeButton.setColor(bottomButtonColorInt == 0 ? DimensionUtils.getDefaultButtonColor(this) : bottomButtonColorInt);

        // A zero background selects the paired resource colours for the status bar and root;
        // otherwise the single given colour is used for both.
        if (backgroundColorInt == 0) {
            ScreenUtils.setStatusBarColor(this, getColor(R.color.buy_premium_thank_you_background_status_bar));
            ((ThankYouBinding) binding).root.setBackgroundColor(getColor(R.color.buy_premium_thank_you_background));
        } else {
            ScreenUtils.setStatusBarColor(this, backgroundColorInt);
            ((ThankYouBinding) binding).root.setBackgroundColor(backgroundColorInt);
        }

        Analytics.logScreenView("Thank you screen shown");
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (shouldCheckStartFreeTrialDialog) {
            // Cleared before the check so that later resumes, such as returning from the settings
            // screen, do not show the dialog again.
            shouldCheckStartFreeTrialDialog = false;

            // The dialog appears only while notifications are disabled.
            if (!TaskRunner.areNotificationsEnabled(this)) {
                Analytics.logEvent("start_free_trial_notif_dialog_shown");

                OpenSettingsAction openSettingsAction = new OpenSettingsAction(14, this);
                new ActivityHelper(5);
                DialogBuilder builder = DialogFactory.create(this);
                builder.title(R.string.notifications_needed_header);
                builder.content(R.string.allow_notifications_to_get_trial_reminder);
                builder.positiveText(R.string.open_settings);
                builder.negativeText(R.string.cancel);
                builder.dismissListener = new DialogDismissListener();
                // The positive button is wired to openSettingsAction.
                builder.positiveCallback = new ActionClickListener(6, openSettingsAction);
                builder.show();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes under the same keys that restoreState reads.
        outState.putBoolean("SHOULD_REDIRECT_TO_SELECT_MOOD", shouldRedirectToSelectMood);
        outState.putInt("BACKGROUND_COLOR_INT", backgroundColorInt);
        outState.putInt("BOTTOM_BUTTON_COLOR_INT", bottomButtonColorInt);
    }
}
