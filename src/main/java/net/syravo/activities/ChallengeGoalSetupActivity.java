/*
 * Lets the user set up a goal for a chosen challenge and start it. readBundle fills the input
 * fields and the three repeat options, either from the launch extras or from saved state.
 * createViewBinding checks that every required view exists. setupViews validates the inputs and
 * wires the header, repeat cards, star rows, reminder card and buttons. The parallel lists
 * repeatTypes and repeatValues, together with selectedRepeatIndex, are shared by readBundle,
 * onActivityResult, updateRepeatCards, onSaveInstanceState and startGoal. startGoal turns the
 * current state into a GoalData and passes it to the challenge data source.
 */
package net.syravo.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;

import net.syravo.R;
import net.syravo.data.goals.Challenge;
import net.syravo.data.goals.GoalAvatar;
import net.syravo.data.goals.GoalRepeatType;
import net.syravo.data.goals.PredefinedChallengeGoal;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.InsetAwareNestedScrollView;

import unnamed.ActionClickListener;
import unnamed.ActivityCallback;
import unnamed.AnalyticsLogger;
import unnamed.BaseActivity;
import unnamed.ButtonClickListener;
import unnamed.ChallengeDataCallback;
import unnamed.ChallengeDataProvider;
import unnamed.ChallengeDataSource;
import unnamed.ChallengeGoalSetupBinding;
import unnamed.CheckedChangeListener;
import unnamed.CollapsingHeaderHelper;
import unnamed.DateFormatter;
import unnamed.DayEntryTask;
import unnamed.DrawableUtils;
import unnamed.ErrorReporter;
import unnamed.GoalData;
import unnamed.GoalNavigator;
import unnamed.Logger;
import unnamed.MultiViewBinding;
import unnamed.PremiumChecker;
import unnamed.PremiumFeatures;
import unnamed.ServiceLocator;
import unnamed.TagIconsRepository;
import unnamed.TextHeaderBinding;
import unnamed.ThemeUtils;
import unnamed.TutorialHelper;
import unnamed.ViewFinder;
import unnamed.ViewUtils;

public class ChallengeGoalSetupActivity extends BaseActivity<ChallengeGoalSetupBinding> {

    // SAVE INSTANCE
    private static final String PARAM_1 = "SOURCE";
    /**
     * readBundle reads these keys and onSaveInstanceState writes them, so a renamed key must
     * change on both sides or restored state falls back to defaults.
     */
    private static final String PARAM_4 = "CHALLENGE";
    private static final String PARAM_6 = "PREDEFINED_CHALLENGE_GOAL";
    private static final String PARAM_7 = "NAME";
    private static final String PARAM_8 = "ICON_ID";
    private static final String PARAM_10 = "REMINDER_TIME";
    private static final String PARAM_11 = "IS_REMINDER_ENABLED";
    private static final String PARAM_13 = "REPEAT_TYPES";
    private static final String PARAM_14 = "REPEAT_VALUES";
    private static final String PARAM_15 = "PARAM_3";

    public static final int NO_FLAGS = 0;
    // Request codes
    private static final int CHANGE_REPEAT_REQUEST_CODE = 1;

    // Input params
    public String source;
    /**
     * Required: setupViews leaves the screen when it is null, and its picture, colour and title
     * resources fill the header.
     */
    public Challenge challenge;
    public String name;
    public int iconId;
    public PredefinedChallengeGoal predefinedGoal;
    /**
     * Required as well; startGoal splits it into hour and minute, and updateReminderViews formats
     * it for display.
     */
    public LocalTime reminderTime;
    public boolean reminderEnabled;

    // Repeat variables
    public ArrayList<GoalRepeatType> repeatTypes;
    /**
     * Parallel to repeatTypes: index i of both lists describes repeat card i, and the code only
     * replaces or reads entries in place, keeping both at the same length.
     */
    public ArrayList<Integer> repeatValues;
    /**
     * Index of the highlighted repeat card; startGoal maps 0 and 1 directly and any other value to
     * the third option.
     */
    public int selectedRepeatIndex;

    // Managers
    public ChallengeDataProvider goalManager;
    /**
     * Assigned in setupViews and read in onResume, which casts it to PremiumFeatures to check the
     * premium status.
     */
    public PremiumChecker premiumManager;

    /**
     * Created at the end of setupViews, so it stays null when setupViews returns early; onDestroy
     * checks for that.
     */
    public TutorialHelper tutorialHelper;

    public ChallengeGoalSetupActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "ChallengeGoalSetupActivity";
    }

    @Override
    public final void readBundle(Bundle bundle) {
        // Missing keys fall back to defaults: iconId to -1, the sentinel that setupViews rejects,
        // and reminderEnabled to true.
        source = bundle.getString(PARAM_1);
        challenge = (Challenge) bundle.getSerializable(PARAM_4);
        predefinedGoal = (PredefinedChallengeGoal) bundle.getSerializable(PARAM_6);

        name = bundle.getString(PARAM_7);
        iconId = bundle.getInt(PARAM_8, -1);
        reminderTime = (LocalTime) bundle.getSerializable(PARAM_10);
        reminderEnabled = bundle.getBoolean(PARAM_11, true);

        // Repeat types travel as integer codes and are turned back into enum values here. Without
        // saved codes, the three cards default to WEEKLY, DAILY and WEEKLY, paired with the values
        // below.
        ArrayList<Integer> repeatTypeCodes = bundle.getIntegerArrayList(PARAM_13);
        if (repeatTypeCodes != null) {
            repeatTypes = new ArrayList<>();
            for (Integer repeatTypeCode : repeatTypeCodes) {
                repeatTypes.add(GoalRepeatType.fromCode(repeatTypeCode));
            }
        } else {
            repeatTypes = new ArrayList<>(Arrays.asList(GoalRepeatType.WEEKLY, GoalRepeatType.DAILY, GoalRepeatType.WEEKLY));
        }

        ArrayList<Integer> repeatValuesCodes = bundle.getIntegerArrayList(PARAM_14);
        if (repeatValuesCodes != null) {
            // The saved list is copied, so later set calls in onActivityResult change this
            // activity's own list.
            repeatValues = new ArrayList<>(repeatValuesCodes);
        } else {
            repeatValues = new ArrayList<>(Arrays.asList(5, 6, GoalNavigator.DEFAULT_REPEAT_VALUE));
        }

        // With no saved selection, the first card starts selected.
        selectedRepeatIndex = bundle.getInt(PARAM_15, 0);
    }

    @Override
    public final ChallengeGoalSetupBinding createViewBinding() {
        // Inflated with no parent, so the root keeps its own layout parameters and is not attached
        // to any view.
        View root = getLayoutInflater().inflate(R.layout.activity_challenge_goal_setup, null, false);
        int missingId;
        // missingId is set before each lookup, so a break leaves it naming the view that was not
        // found. The block only completes normally by returning a binding, so the code after it
        // runs only after a break.
        missingView:
        {
            missingId = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(root, R.id.app_bar);
            if (appBar == null) {
                break missingView;
            }
            missingId = R.id.background_image_header;
            if ((RelativeLayout) ViewFinder.findChildViewById(root, R.id.background_image_header) == null) {
                break missingView;
            }
            missingId = R.id.button_primary;
            RectangleButton buttonPrimary = (RectangleButton) ViewFinder.findChildViewById(root, R.id.button_primary);
            if (buttonPrimary == null) {
                break missingView;
            }
            missingId = R.id.card_reminder;
            View cardReminderView = ViewFinder.findChildViewById(root, R.id.card_reminder);
            if (cardReminderView == null) {
                break missingView;
            }

            // Views inside the reminder card are reported with the card's own resources
            MultiViewBinding cardReminder = null;
            int missingCardId;
            missingCardView:
            {
                missingCardId = R.id.divider;
                if (ViewFinder.findChildViewById(cardReminderView, R.id.divider) == null) {
                    break missingCardView;
                }
                missingCardId = R.id.layout_time;
                LinearLayout layoutTime = (LinearLayout) ViewFinder.findChildViewById(cardReminderView, R.id.layout_time);
                if (layoutTime == null) {
                    break missingCardView;
                }
                missingCardId = R.id.switch_reminders;
                SwitchCompat switchReminders = (SwitchCompat) ViewFinder.findChildViewById(cardReminderView, R.id.switch_reminders);
                if (switchReminders == null) {
                    break missingCardView;
                }
                missingCardId = R.id.text_reminders_description;
                TextView textRemindersDescription = (TextView) ViewFinder.findChildViewById(cardReminderView, R.id.text_reminders_description);
                if (textRemindersDescription == null) {
                    break missingCardView;
                }
                missingCardId = R.id.text_time;
                TextView textTime = (TextView) ViewFinder.findChildViewById(cardReminderView, R.id.text_time);
                if (textTime == null) {
                    break missingCardView;
                }
                missingCardId = R.id.text_time_label;
                if ((TextView) ViewFinder.findChildViewById(cardReminderView, R.id.text_time_label) == null) {
                    break missingCardView;
                }
                missingCardId = R.id.text_title;
                if ((TextView) ViewFinder.findChildViewById(cardReminderView, R.id.text_title) == null) {
                    break missingCardView;
                }
                cardReminder = new MultiViewBinding((MaterialCardView) cardReminderView, layoutTime, switchReminders,
                        textRemindersDescription, textTime, 6);
            }
            // A missing view inside the card is reported with the card's resources and returns at
            // once, without reaching the outer report.
            if (cardReminder == null) {
                ErrorReporter.fail("Missing required view with ID: ".concat(cardReminderView.getResources().getResourceName(missingCardId)));
                return null;
            }

            missingId = R.id.card_repeat_1;
            View cardRepeat1View = ViewFinder.findChildViewById(root, R.id.card_repeat_1);
            if (cardRepeat1View == null) {
                break missingView;
            }
            // Each repeat card is bound only after its root view is confirmed present; the same
            // holds for the text header and the three star rows.
            DayEntryTask cardRepeat1 = DayEntryTask.bind(cardRepeat1View);
            missingId = R.id.card_repeat_2;
            View cardRepeat2View = ViewFinder.findChildViewById(root, R.id.card_repeat_2);
            if (cardRepeat2View == null) {
                break missingView;
            }
            DayEntryTask cardRepeat2 = DayEntryTask.bind(cardRepeat2View);
            missingId = R.id.card_repeat_3;
            View cardRepeat3View = ViewFinder.findChildViewById(root, R.id.card_repeat_3);
            if (cardRepeat3View == null) {
                break missingView;
            }
            DayEntryTask cardRepeat3 = DayEntryTask.bind(cardRepeat3View);
            missingId = R.id.collapsing_toolbar;
            if ((CollapsingToolbarLayout) ViewFinder.findChildViewById(root, R.id.collapsing_toolbar) == null) {
                break missingView;
            }
            missingId = R.id.container;
            if ((LinearLayout) ViewFinder.findChildViewById(root, R.id.container) == null) {
                break missingView;
            }
            missingId = R.id.header_disappearing;
            if ((HeaderView) ViewFinder.findChildViewById(root, R.id.header_disappearing) == null) {
                break missingView;
            }
            missingId = R.id.icon_arrow_stable;
            if ((ImageView) ViewFinder.findChildViewById(root, R.id.icon_arrow_stable) == null) {
                break missingView;
            }
            missingId = R.id.icon_goal;
            ImageView iconGoal = (ImageView) ViewFinder.findChildViewById(root, R.id.icon_goal);
            if (iconGoal == null) {
                break missingView;
            }
            missingId = R.id.icon_goal_background;
            if ((RelativeLayout) ViewFinder.findChildViewById(root, R.id.icon_goal_background) == null) {
                break missingView;
            }
            missingId = R.id.image_header;
            if ((ImageView) ViewFinder.findChildViewById(root, R.id.image_header) == null) {
                break missingView;
            }
            missingId = R.id.layout_text_header;
            View layoutTextHeaderView = ViewFinder.findChildViewById(root, R.id.layout_text_header);
            if (layoutTextHeaderView == null) {
                break missingView;
            }
            TextHeaderBinding layoutTextHeader = TextHeaderBinding.bind(layoutTextHeaderView);
            missingId = R.id.scroll_view;
            if ((InsetAwareNestedScrollView) ViewFinder.findChildViewById(root, R.id.scroll_view) == null) {
                break missingView;
            }
            missingId = R.id.stars_row_1;
            View starsRow1View = ViewFinder.findChildViewById(root, R.id.stars_row_1);
            if (starsRow1View == null) {
                break missingView;
            }
            MultiViewBinding starsRow1 = MultiViewBinding.bind(starsRow1View);
            missingId = R.id.stars_row_2;
            View starsRow2View = ViewFinder.findChildViewById(root, R.id.stars_row_2);
            if (starsRow2View == null) {
                break missingView;
            }
            MultiViewBinding starsRow2 = MultiViewBinding.bind(starsRow2View);
            missingId = R.id.stars_row_3;
            View starsRow3View = ViewFinder.findChildViewById(root, R.id.stars_row_3);
            if (starsRow3View == null) {
                break missingView;
            }
            MultiViewBinding starsRow3 = MultiViewBinding.bind(starsRow3View);
            missingId = R.id.text_change_frequency;
            TextView textChangeFrequency = (TextView) ViewFinder.findChildViewById(root, R.id.text_change_frequency);
            if (textChangeFrequency == null) {
                break missingView;
            }
            missingId = R.id.toolbar;
            if ((Toolbar) ViewFinder.findChildViewById(root, R.id.toolbar) == null) {
                break missingView;
            }
            // Reached only when all lookups succeed; views that were only checked, such as the
            // toolbar and scroll view, are not passed in.
            return new ChallengeGoalSetupBinding((RelativeLayout) root, appBar, buttonPrimary, cardReminder,
                    cardRepeat1, cardRepeat2, cardRepeat3, iconGoal, layoutTextHeader, starsRow1, starsRow2,
                    starsRow3, textChangeFrequency);
        }
        // Only a break reaches this point, with missingId naming the first view that was not
        // found.
        ErrorReporter.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void setupViews() {
        // Checking params
        if (challenge == null || reminderTime == null || TextUtils.isEmpty(name) || iconId == -1) {
            // With any required input missing, the screen closes and opens GoalsActivity with
            // CLEAR_TOP and SINGLE_TOP, so an existing GoalsActivity in the task comes to the
            // front instead of being stacked again.
            AnalyticsLogger.logException(new RuntimeException("Input param is null. Should not happen!"));

            finish();
            Intent intent = new Intent(this, GoalsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);

            return;
        }
        // A missing source only closes the screen, without navigating anywhere.
        if (TextUtils.isEmpty(source)) {
            Logger.logError("Source is null. Should not happen!");
            finish();
            return;
        }

        // Managers setup
        goalManager = ServiceLocator.get(ChallengeDataProvider.class);
        // Both managers are fetched here, after validation, and used later by onResume and
        // startGoal.
        premiumManager = ServiceLocator.get(PremiumChecker.class);

        // Header setup
        new CollapsingHeaderHelper(
                binding.appBar,
                new ActivityCallback(this),
                name,
                getResources().getDimensionPixelSize(R.dimen.challenge_goal_setup_header_scrim_threshold),
                getResources().getDimensionPixelSize(R.dimen.challenge_goal_setup_header_animation_threshold),
                DrawableUtils.getDrawable(challenge.pictureRes, this),
                ViewUtils.getColorPalette().secondaryColor,
                getColor(challenge.backgroundColorRes),
                new View[]{}
        );

        // Info views setup
        binding.layoutTextHeader.title.setText(name);
        // The challenge title becomes the subtitle, lowercased with the default locale.
        binding.layoutTextHeader.subtitle.setText(getString(challenge.titleRes).toLowerCase());
        binding.iconGoal.setImageDrawable(
                ViewUtils.getTintedDrawable(
                        TagIconsRepository.getIconResId(iconId),
                        ViewUtils.getColorPalette().primaryColor,
                        this
                )
        );

        // Repeat views setup
        ((CircleButton2) binding.cardRepeat1.first).setOnClickListener(new ActionClickListener(this, 1));
        ((MaterialCardView) binding.cardRepeat1.root).setOnClickListener(new ActionClickListener(this, 2));
        ((CircleButton2) binding.cardRepeat2.first).setOnClickListener(new ActionClickListener(this, 3));
        ((MaterialCardView) binding.cardRepeat2.root).setOnClickListener(new ActionClickListener(this, 4));
        ((CircleButton2) binding.cardRepeat3.first).setOnClickListener(new ActionClickListener(this, 5));
        ((MaterialCardView) binding.cardRepeat3.root).setOnClickListener(new ActionClickListener(this, 6));

        // Stars row 1
        ((ImageView) binding.starsRow1.first).setImageDrawable(ViewUtils.getTintedDrawable(
                R.drawable.baseline_star_40, R.color.challenge_star_selected, this));
        ((ImageView) binding.starsRow1.second).setImageDrawable(ViewUtils.getTintedDrawable(
                R.drawable.baseline_star_40, R.color.challenge_star_unselected, this));
        ((ImageView) binding.starsRow1.third).setImageDrawable(ViewUtils.getTintedDrawable(
                R.drawable.baseline_star_40, R.color.challenge_star_unselected, this));
        ((TextView) binding.starsRow1.fourth).setText(R.string.one_week);

        // Stars row 2
        ((ImageView) binding.starsRow2.first).setImageDrawable(ViewUtils.getTintedDrawable(
                R.drawable.baseline_star_40, R.color.challenge_star_selected, this));
        ((ImageView) binding.starsRow2.second).setImageDrawable(ViewUtils.getTintedDrawable(
                R.drawable.baseline_star_40, R.color.challenge_star_selected, this));
        ((ImageView) binding.starsRow2.third).setImageDrawable(ViewUtils.getTintedDrawable(
                R.drawable.baseline_star_40, R.color.challenge_star_unselected, this));
        ((TextView) binding.starsRow2.fourth).setText(R.string.two_weeks);

        ((LinearLayout) binding.starsRow2.root).setBackground(null);

        // Stars row 3
        ((ImageView) binding.starsRow3.first).setImageDrawable(ViewUtils.getTintedDrawable(
                R.drawable.baseline_star_40, R.color.challenge_star_selected, this));
        ((ImageView) binding.starsRow3.second).setImageDrawable(ViewUtils.getTintedDrawable(
                R.drawable.baseline_star_40, R.color.challenge_star_selected, this));
        ((ImageView) binding.starsRow3.third).setImageDrawable(ViewUtils.getTintedDrawable(
                R.drawable.baseline_star_40, R.color.challenge_star_selected, this));
        ((TextView) binding.starsRow3.fourth).setText(R.string.three_weeks);

        ((LinearLayout) binding.starsRow3.root).setBackground(null);

        // Reminder setup
        ((LinearLayout) binding.cardReminder.first).setOnClickListener(new ActionClickListener(this, 0));
        ((SwitchCompat) binding.cardReminder.second).setChecked(reminderEnabled);
        ((SwitchCompat) binding.cardReminder.second).setOnCheckedChangeListener(new CheckedChangeListener(0, this));

        // Buttons setup
        binding.textChangeFrequency.setOnClickListener(new ButtonClickListener(this, 0));
        // The primary button has both a normal and a premium click listener, told apart by their
        // action numbers.
        binding.buttonPrimary.setOnClickListener(new ButtonClickListener(this, 1));
        binding.buttonPrimary.setOnPremiumClickListener(new ButtonClickListener(this, 2));

        tutorialHelper = new TutorialHelper(this, false);
    }

    @Override
    public final void onDestroy() {
        // Needed because setupViews can return before it creates the helper.
        if (tutorialHelper != null) {
            tutorialHelper.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The cards and reminder views are refreshed every time the screen resumes, so they
        // reflect state changed while another screen was in front.
        updateRepeatCards();
        updateReminderViews();

        // Checking status of premium
        if (((PremiumFeatures) premiumManager).hasPremium()) {
            binding.buttonPrimary.setEnabled(true);
            binding.buttonPrimary.setPremiumTagVisible(false);
        } else {
            binding.buttonPrimary.setEnabled(false);
            ((ChallengeDataSource) goalManager).loadPremiumStatus(new ChallengeDataCallback(this, 0));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the change-frequency request that carries extras is
        // handled; anything else leaves the cards unchanged.
        if (Activity.RESULT_OK == resultCode && CHANGE_REPEAT_REQUEST_CODE == requestCode && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                AnalyticsLogger.logEvent("goal_challenge_setup_change_freq_success");

                // Refresh chosen repeat
                GoalRepeatType repeatType = GoalRepeatType.fromCode(bundle.getInt("GOAL_REPEAT_TYPE", 1));

                // When the extras lack them, the type falls back to code 1 and the value to the
                // navigator's default.
                int repeatValue = bundle.getInt("GOAL_REPEAT_VALUE", GoalNavigator.DEFAULT_REPEAT_VALUE);

                // Find matching fixed repeat
                boolean repeatFound = false;
                // The first card whose type and value both match wins. With the defaults, a
                // returned DAILY/6 selects index 1 and leaves the lists untouched.
                for (int i = 0; i < repeatTypes.size(); i++) {
                    if (repeatTypes.get(i).equals(repeatType) && repeatValues.get(i).equals(repeatValue)) {
                        selectedRepeatIndex = i;
                        repeatFound = true;
                        break;
                    }
                }

                // For example, a returned DAILY/3 matches no card, so card 0 becomes DAILY/3 and
                // is selected, while cards 1 and 2 keep WEEKLY/6-less defaults as before.
                if (!repeatFound) {
                    // No card matches, so the first card takes the chosen repeat
                    repeatTypes.set(0, repeatType);
                    repeatValues.set(0, repeatValue);
                    selectedRepeatIndex = 0;
                }

                updateRepeatCards();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // State is written under the same keys readBundle reads, with repeat types stored as their
        // codes, so a recreated activity rebuilds the same cards and selection.
        super.onSaveInstanceState(outState);

        outState.putString(PARAM_1, source);
        outState.putSerializable(PARAM_4, challenge);
        outState.putSerializable(PARAM_6, predefinedGoal);
        outState.putString(PARAM_7, name);
        outState.putInt(PARAM_8, iconId);
        outState.putSerializable(PARAM_10, reminderTime);
        outState.putBoolean(PARAM_11, reminderEnabled);
        ArrayList<Integer> repeatTypeCodes = new ArrayList<>();
        for (GoalRepeatType repeatType : repeatTypes) {
            repeatTypeCodes.add(repeatType.code);
        }
        outState.putIntegerArrayList(PARAM_13, new ArrayList<>(repeatTypeCodes));
        outState.putIntegerArrayList(PARAM_14, new ArrayList<>(repeatValues));
        outState.putInt(PARAM_15, selectedRepeatIndex);
    }

    /**
     * Builds a goal from the current screen state and hands it, with the predefined goal and
     * challenge, to the data source along with an activity callback.
     */
    public final void startGoal() {
        GoalData goalData = GoalNavigator.createGoalData();

        // Goal
        goalData.challenge = challenge;

        GoalRepeatType chosenRepeatType;
        int chosenRepeatValue;
        // An index other than 0 or 1 falls through to the third option.
        if (selectedRepeatIndex == 0) {
            chosenRepeatType = repeatTypes.get(0);
            chosenRepeatValue = repeatValues.get(0);
        } else if (selectedRepeatIndex == 1) {
            chosenRepeatType = repeatTypes.get(1);
            chosenRepeatValue = repeatValues.get(1);
        } else {
            chosenRepeatType = repeatTypes.get(2);
            chosenRepeatValue = repeatValues.get(2);
        }

        goalData.setRepeat(chosenRepeatType, chosenRepeatValue);
        // setRepeat runs before getStartDate, which receives the same goalData. The start time is
        // midnight of the returned date in the system default time zone, converted to epoch
        // milliseconds.
        goalData.startMillis = LocalDateTime.of(GoalNavigator.getStartDate(goalData), LocalTime.MIDNIGHT)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

        // Reminder
        goalData.reminderEnabled = reminderEnabled;
        // The reminder time is stored as separate hour and minute fields, even when the reminder
        // is disabled.
        goalData.reminderHour = reminderTime.getHour();
        goalData.reminderMinute = reminderTime.getMinute();

        // Custom
        goalData.name = name;
        goalData.iconId = iconId;
        goalData.avatar = GoalAvatar.EXTRA;

        // Log start clicked
        Bundle bundle = new Bundle();
        bundle.putString("source_2", source);
        // The challenge name is logged only when a challenge is set.
        if (goalData.challenge != null) {
            bundle.putString("type", goalData.challenge.name());
        }
        AnalyticsLogger.logEvent(bundle, "goal_start_clicked");

        ((ChallengeDataSource) goalManager).startChallengeGoal(goalData, "challenge_goal_setup", predefinedGoal, challenge, new ActivityCallback(this));
    }

    /**
     * Stores the tapped card's index without a range check, redraws all three cards and logs the
     * click.
     */
    public final void onRepeatSelected(int choice) {
        selectedRepeatIndex = choice;
        updateRepeatCards();
        AnalyticsLogger.logEvent("goal_challenge_setup_repeat_card_clicked");
    }

    /**
     * Shows the formatted reminder time and hides the time row entirely when reminders are off.
     * The description is two string resources joined by a space.
     */
    public final void updateReminderViews() {
        // Text
        ((TextView) binding.cardReminder.fourth).setText(DateFormatter.formatTime(this, reminderTime));

        // Views
        ((LinearLayout) binding.cardReminder.first).setVisibility(reminderEnabled ? View.VISIBLE : View.GONE);

        // Description
        ((TextView) binding.cardReminder.third).setText(getString(R.string.set_yourself_for_success) + " " + getString(R.string.people_who_set_reminders));
    }

    /**
     * Cards 1 to 3 map to indices 0 to 2 of the parallel repeat lists and of selectedRepeatIndex.
     */
    public final void updateRepeatCards() {
        updateRepeatCard(binding.cardRepeat1, 0);
        updateRepeatCard(binding.cardRepeat2, 1);
        updateRepeatCard(binding.cardRepeat3, 2);
    }

    /**
     * Styles one card as selected or not, sets its repeat text from the lists at the same index,
     * and picks the background by theme on every call.
     */
    public final void updateRepeatCard(DayEntryTask holder, int index) {
        MaterialCardView cardView = (MaterialCardView) holder.root;
        boolean currentlySelected = this.selectedRepeatIndex == index;
        CircleButton2 checkButton = (CircleButton2) holder.first;

        if (currentlySelected) {
            // The selected card shows a tick on a primary-coloured circle and a double-width
            // stroke in the accent colour.
            checkButton.setIconAndColor(R.drawable.ic_16_tick, ViewUtils.getColorPalette().contrastColor);
            checkButton.setBackgroundCircleColor(ViewUtils.getColorPalette().primaryColor);

            cardView.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.stroke_width_double));
            cardView.setStrokeColor(ViewUtils.getAccentColor(this));
        } else {
            // An unselected card gets no icon (resource 0), a transparent circle with a
            // stroke-coloured outline, and no card stroke.
            checkButton.setIconAndColor(0, R.color.transparent);
            checkButton.setBackgroundCircleColors(R.color.transparent, R.color.stroke);

            cardView.setStrokeWidth(0);
            cardView.setStrokeColor(Color.TRANSPARENT);
        }

        String repeatText =
                GoalNavigator.getRepeatText(
                        this,
                        repeatTypes.get(index),
                        repeatValues.get(index)
                );
        ((TextView) holder.second).setText(repeatText);

        // Dark themes use paper_gray and other themes use foreground_element.
        int bgColorRes = ThemeUtils.isDarkTheme(this) ?
                R.color.paper_gray : R.color.foreground_element;
        cardView.setCardBackgroundColor(getColor(bgColorRes));
    }
}
