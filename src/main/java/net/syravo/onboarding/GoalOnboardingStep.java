/*
 * Onboarding step where the user picks a suggested goal, its repeat schedule and a reminder time,
 * or skips the step. The fragment copies the goal from the time module's OnboardingContract and
 * edits that copy through suggestion radios, a repeat dialog and a time picker. After each change,
 * saveGoal writes the copy and the checked suggestion back to the module. onFinished later reads
 * the stored goal, skip flag and icon back from the same module and logs them. The navigation
 * fragment comes from OnboardingStepUtils.createFragment, which returns null.
 */
package net.syravo.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.entries.BasePictureFragment;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.RepeatType;
import net.syravo.icons.CachedIcon;
import net.syravo.model.tag.Tag;
import net.syravo.model2.Pair2;
import net.syravo.presenter.Modules;
import net.syravo.presenter.OnboardingContract;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.theme.Triplet;
import net.syravo.ui.goal.RepeatPickerBase;
import net.syravo.util.AppLogger;
import net.syravo.util.CircleIcons;
import net.syravo.util.DateUtils2;
import net.syravo.util.DialogFactory;
import net.syravo.util.ColorHelper;
import net.syravo.util.GoalHelper;
import net.syravo.util.ViewUtils;

public class GoalOnboardingStep implements OnboardingStep {

    @Override
    public Fragment getContentFragment() {
        return new GoalOnboardingFragment();
    }

    @Override
    public Fragment getNavigationFragment() {
        // OnboardingStepUtils.createFragment returns null, so this step has no navigation
        // fragment; the skip row and the content drive navigation.
        return OnboardingStepUtils.createFragment(this);
    }

    @Override
    public boolean isSkippable() {
        return OnboardingStepUtils.isSkippable(this);
    }

    @Override
    public void onFinished() {
        // Reads the values the fragment saved into the module; the stored goal must be non-null,
        // because its repeat type is read below.
        OnboardingContract onboarding = Modules.getInstance().getTimeModule();

        // Log icon name selected
        {
            AppLogger.logInfo("onboarding_page_goal_finished");

            CachedIcon goalIcon = onboarding.getGoalIcon();

            ExtrasBuilder extrasBuilder = new ExtrasBuilder();
            // When no icon was chosen, the literal "null" is logged as the icon name.
            extrasBuilder.putString("icon_name", String.valueOf(goalIcon != null ? goalIcon.getId() : "null"));
            AppLogger.logEvent("onboarding_step_goal_suggestion", extrasBuilder.getBundle());
        }

        // Track if skipped or not
        AppLogger.logInfo(onboarding.isGoalSkipped() ? "onboarding_step_goal_skipped" : "onboarding_step_goal_not_skipped");

        // Log repeat type
        {
            Goal goal = onboarding.getGoal();

            // Any repeat type other than DAILY or WEEKLY, including null, is logged as monthly.
            if (RepeatType.DAILY.equals(goal.getRepeatType())) {
                AppLogger.logInfo("onboarding_step_goal_repeat_daily");
            } else if (RepeatType.WEEKLY.equals(goal.getRepeatType())) {
                AppLogger.logInfo("onboarding_step_goal_repeat_weekly");
            } else {
                AppLogger.logInfo("onboarding_step_goal_repeat_monthly");
            }
        }

    }

    /**
     * Also the listener for the suggestion radios; each radio sits in its own inflated row, so
     * single selection is enforced by hand in onCheckedChanged.
     */
    public static class GoalOnboardingFragment extends BasePictureFragment implements CompoundButton.OnCheckedChangeListener {

        private TextView timeText;
        private TextView repeatText;

        /**
         * A local copy of the module's goal; edits reach the module only through saveGoal.
         */
        private Goal goal;
        /**
         * The suggestion stored in the module when the view was created; used only to set the
         * initial checked radio.
         */
        private Tag.Preset selectedSuggestion;

        private List<Tag.Preset> suggestions;
        private List<RadioButton> radioButtons;

        /**
         * Kept so onStop can dismiss the dialog if it is still open; each tap on the repeat row
         * replaces it.
         */
        private MaterialDialog repeatDialog;

        public GoalOnboardingFragment() {
            super(R.layout.fragment_onboarding_goal);
        }

        @Nullable
        private Tag.Preset getSelectedSuggestion() {
            for (int i = 0; i < radioButtons.size(); i++) {
                if (radioButtons.get(i).isChecked()) {
                    Object tag = radioButtons.get(i).getTag();

                    if (tag instanceof Tag.Preset) {
                        return (Tag.Preset) tag;
                    }
                }
            }

            return null;
        }

        private void bindSkipRow(View skipTextView, View skipView) {
            final OnboardingContract onboarding = Modules.getInstance().getTimeModule();
            // The skip flag is reset each time the view is built, so continuing normally counts as
            // not skipped unless skip is tapped again.
            onboarding.setGoalSkipped(false);

            // Tint some views
            ColorHelper.tintViewForTheme(skipTextView);
            ColorHelper.tintViewForTheme(skipView);

            // Click listeners
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before navigating, so onFinished sees the step as skipped.
                    Modules.getInstance().getTimeModule().setGoalSkipped(true);

                    navigateNext();
                }
            };

            skipTextView.setOnClickListener(onClickListener);
            skipView.setOnClickListener(onClickListener);

            // Adjust spacing for top bar
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) skipView.getLayoutParams();
            // The skip control is pushed down by the status bar height so it sits below the status
            // bar.
            params.topMargin = ViewUtils.getStatusBarHeight(getActivity());
            skipView.setLayoutParams(params);
        }

        private void bindRepeatRow(View parent) {
            repeatText = parent.findViewById(R.id.repeat_text);

            ImageView repeatIcon = parent.findViewById(R.id.repeat_icon);
            // The repeat icon is drawn over the palette's second color.
            repeatIcon.setImageDrawable(CircleIcons.getLayeredCircleDrawable(parent.getContext(), ColorPalette.getCurrent().getColors()[1], R.drawable.ic_small_repeat_30));

            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLogger.logInfo("onboarding_ui_goal_repeat_clicked");

                    int primaryColorInt = ContextCompat.getColor(parent.getContext(), ColorPalette.getCurrent().getPrimaryColor());

                    MaterialDialog.Builder dialogBuilder = DialogFactory.createBaseDialogBuilder(parent.getContext());
                    dialogBuilder.positiveText(R.string.save);
                    dialogBuilder.neutralText(R.string.cancel);
                    dialogBuilder.positiveColor(primaryColorInt);
                    dialogBuilder.neutralColor(primaryColorInt);
                    dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // On save, the dialog's selection is read into the goal copy and then
                            // persisted; cancel has no callback, so the goal stays unchanged.
                            applyRepeatSelection(dialog.getCustomView());
                            saveGoal();
                        }
                    });
                    dialogBuilder.autoDismiss(true);
                    dialogBuilder.customView(R.layout.dialog_onboarding_goal_repeat, true);

                    // A fresh dialog is built on every tap, so its picker always starts from the
                    // goal's current values.
                    repeatDialog = dialogBuilder.build();

                    // Options must be bound before the radio is checked, because checking fires
                    // the listener that inserts the matching picker view.
                    bindRepeatOptions(repeatDialog.getCustomView());
                    checkRepeatRadio(repeatDialog.getCustomView(), goal.getRepeatType());

                    repeatDialog.show();
                }
            });
        }

        private void bindTimeRow(View parent) {
            timeText = parent.findViewById(R.id.time_text);

            ImageView timeIcon = parent.findViewById(R.id.time_icon);
            // The time icon is drawn over the palette's fourth color.
            timeIcon.setImageDrawable(CircleIcons.getLayeredCircleDrawable(parent.getContext(), ColorPalette.getCurrent().getColors()[3], R.drawable.ic_small_time_30));

            final Context context = parent.getContext();
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLogger.logInfo("onboarding_ui_goal_reminder_clicked");

                    FragmentManager fm = getFragmentManager();

                    // When getFragmentManager() returns null, the tap does nothing.
                    if (fm != null) {
                        ViewUtils.createTimePicker(context, goal.getReminderHour(), goal.getReminderMinute(), new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                // The local copy and its label are updated first, then the whole
                                // goal is saved.
                                goal.setReminderHour(hourOfDay);
                                goal.setReminderMinute(minute);
                                updateTimeText();

                                saveGoal();
                            }
                        }).show(fm, "time_picker");
                    }
                }
            });
        }

        private void bindSuggestions(ViewGroup suggestionsContainer) {
            Context context = suggestionsContainer.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            radioButtons = new ArrayList<>();

            for (final Tag.Preset preset : suggestions) {
                View suggestion = inflater.inflate(R.layout.list_item_radio_with_icon_and_text, suggestionsContainer, false);

                final RadioButton radioButton = suggestion.findViewById(R.id.radio_button);
                radioButton.setTag(preset);

                ViewUtils.tintCompoundButton(radioButton, ColorPalette.getCurrent().getPrimaryColor(), R.color.checkable_element);

                // The initial check comes from the stored suggestion by equals, so at most the
                // matching preset row starts checked.
                final boolean selected = preset.equals(selectedSuggestion);

                radioButton.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is attached only after the initial check, so setting the
                        // starting state does not run the uncheck-others logic.
                        radioButton.setChecked(selected);
                        radioButton.setOnCheckedChangeListener(GoalOnboardingFragment.this);
                    }
                });

                suggestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an already checked row does nothing; otherwise checking it makes
                        // the listener uncheck the other radios before the goal and suggestion are
                        // saved.
                        if (!radioButton.isChecked()) {
                            AppLogger.logInfo("onboarding_ui_goal_suggestion_clicked");
                            radioButton.setChecked(true);
                            saveGoal();
                        }
                    }
                });

                radioButtons.add(radioButton);

                ImageView icon = suggestion.findViewById(R.id.icon);
                icon.setImageDrawable(preset.getIcon().getDrawable(context));

                TextView label = suggestion.findViewById(R.id.text);
                label.setText(preset.getResId());

                suggestionsContainer.addView(suggestion);
            }
        }

        private void bindRepeatOptions(View container) {
            Context context = container.getContext();

            final ViewGroup optionsContainer = container.findViewById(R.id.container);

            final RepeatPickerBase picker = new RepeatPickerBase() {
                @Override
                protected int getDaysLayoutId() {
                    return R.layout.goal_repeat_type_daily_onboarding_dialog;
                }

                @Override
                protected int getWeeksLayoutId() {
                    return R.layout.goal_repeat_type_weekly_onboarding_dialog;
                }

                @Override
                protected int getNumberPickerLayoutId() {
                    return R.layout.goal_repeat_type_monthly_onboarding_dialog;
                }
            };

            // The picker is stored as the dialog view's tag so that applyRepeatSelection can read
            // its values back on save.
            container.setTag(picker);

            int goalRepeatValue = goal.getRepeatValue();
            RepeatType goalRepeatType = goal.getRepeatType();

            List<Pair2<String, Integer>> frequencyOptions = GoalHelper.getFrequencyOptions(context);
            List<Pair2<String, Integer>> daysPerWeekOptions = GoalHelper.getDaysPerWeekOptions(context);

            // Only the picker that matches the goal's type gets the saved value; the others get
            // defaults (all day codes, 4 per week, 2 for the number). Null counts as daily, and -1
            // means no saved value. For example, a WEEKLY goal with value 3 opens the week picker
            // at 3 and the number picker at 2.
            if ((goalRepeatType == null) || RepeatType.DAILY.equals(goalRepeatType)) {
                // A saved daily value is a day bitmask and is decoded back into day codes.
                picker.setDayItems(frequencyOptions, goalRepeatValue != -1 ? DateUtils2.bitmaskToDays(goalRepeatValue) : RepeatType.CODES);
                picker.setWeekItems(daysPerWeekOptions, 4);
                picker.setNumberRange(new Triplet<>(1, 30, 2));
            } else if (RepeatType.WEEKLY.equals(goalRepeatType)) {
                picker.setDayItems(frequencyOptions, RepeatType.CODES);
                picker.setWeekItems(daysPerWeekOptions, (goalRepeatValue == -1) ? 4 : goalRepeatValue);
                picker.setNumberRange(new Triplet<>(1, 30, 2));
            } else {
                picker.setDayItems(frequencyOptions, RepeatType.CODES);
                picker.setWeekItems(daysPerWeekOptions, 4);
                // The third triplet item is the picker's starting value; for monthly goals it is
                // replaced by the saved count.
                picker.setNumberRange(new Triplet<>(1, 30, (goalRepeatValue == -1) ? 2 : goalRepeatValue));
            }

            final RadioButton daily = container.findViewById(R.id.daily);
            final RadioButton weekly = container.findViewById(R.id.weekly);
            final RadioButton monthly = container.findViewById(R.id.monthly);

            ViewUtils.tintCompoundButton(daily, ColorPalette.getCurrent().getPrimaryColor(), R.color.checkable_element);
            ViewUtils.tintCompoundButton(weekly, ColorPalette.getCurrent().getPrimaryColor(), R.color.checkable_element);
            ViewUtils.tintCompoundButton(monthly, ColorPalette.getCurrent().getPrimaryColor(), R.color.checkable_element);

            CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // Only the newly checked button acts; the container is cleared first, so
                    // exactly one picker view is shown.
                    if (isChecked) {
                        optionsContainer.removeAllViews();

                        if (button.equals(daily)) {
                            optionsContainer.addView(picker.createDaysView(optionsContainer));
                        } else if (button.equals(weekly)) {
                            optionsContainer.addView(picker.createWeeksView(optionsContainer));
                        } else {
                            optionsContainer.addView(picker.createNumberPickerView(optionsContainer));
                        }
                    }
                }
            };

            daily.setOnCheckedChangeListener(checkListener);
            weekly.setOnCheckedChangeListener(checkListener);
            monthly.setOnCheckedChangeListener(checkListener);
        }

        private void updateTimeText() {
            timeText.setText(GoalHelper.getReminderText(timeText.getContext(), goal));
        }

        private void updateRepeatText() {
            repeatText.setText(GoalHelper.getRepeatText(repeatText.getContext(), goal.getRepeatType(), goal.getRepeatValue()));
        }

        private void checkRepeatRadio(View container, RepeatType repeatType) {
            final RadioButton daily = container.findViewById(R.id.daily);
            final RadioButton weekly = container.findViewById(R.id.weekly);
            final RadioButton monthly = container.findViewById(R.id.monthly);

            // Any type other than daily or weekly, null included, checks the monthly radio.
            if (RepeatType.DAILY.equals(repeatType)) {
                daily.setChecked(true);
            } else if (RepeatType.WEEKLY.equals(repeatType)) {
                weekly.setChecked(true);
            } else {
                monthly.setChecked(true);
            }
        }

        private void applyRepeatSelection(View container) {
            Object tag = container.getTag();

            // Without the picker tag, nothing is read and the goal stays unchanged.
            if (tag instanceof RepeatPickerBase) {
                ViewGroup optionsContainer = container.findViewById(R.id.container);
                RepeatPickerBase picker = (RepeatPickerBase) tag;

                Checkable daily = container.findViewById(R.id.daily);
                Checkable weekly = container.findViewById(R.id.weekly);

                // Daily stores the checked days as a bitmask, weekly stores the chosen count per
                // week, and anything else stores the number picker value as monthly.
                if (daily.isChecked()) {
                    goal.setRepeatType(RepeatType.DAILY);
                    goal.setRepeatValue(DateUtils2.daysToBitmask(picker.getCheckedDays(optionsContainer)));
                } else if (weekly.isChecked()) {
                    goal.setRepeatType(RepeatType.WEEKLY);
                    goal.setRepeatValue(picker.getCheckedWeek(optionsContainer));
                } else {
                    goal.setRepeatType(RepeatType.MONTHLY);
                    goal.setRepeatValue(picker.getNumberPickerValue(optionsContainer));
                }

                updateRepeatText();
            }
        }

        private void saveGoal() {
            OnboardingContract onboarding = Modules.getInstance().getTimeModule();
            onboarding.setGoal(goal);
            // The saved suggestion is whatever radio is checked now, which may be null.
            onboarding.setGoalSuggestion(getSelectedSuggestion());
        }

        @Override
        public void onStop() {
            // Dismissing the dialog on stop keeps it from outliving the visible fragment.
            if ((repeatDialog != null) && repeatDialog.isShowing()) {
                repeatDialog.dismiss();
            }

            super.onStop();
        }

        @Override
        public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(rootView, savedInstanceState);

            OnboardingContract onboarding = Modules.getInstance().getTimeModule();

            // The copy constructor keeps local edits out of the module until saveGoal is called.
            goal = new Goal(onboarding.getGoal());
            suggestions = onboarding.getGoalSuggestions();
            selectedSuggestion = onboarding.getSelectedGoalSuggestion();

            // The rows must be bound before the update calls below, because those calls use
            // repeatText and timeText set during binding.
            bindSuggestions((ViewGroup) rootView.findViewById(R.id.suggestions_container));
            bindRepeatRow(rootView.findViewById(R.id.repeat_item));
            bindTimeRow(rootView.findViewById(R.id.time_item));
            bindSkipRow(rootView.findViewById(R.id.text_skip_goal), rootView.findViewById(R.id.skip));

            updateRepeatText();
            updateTimeText();
        }

        @Override
        protected String getPageTitle() {
            // Returns an event-style key rather than a display title.
            return "onboarding_page_goal_started";
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            for (RadioButton radioButton : radioButtons) {
                // When one radio becomes checked, every other radio is unchecked with its listener
                // detached, so the uncheck does not re-enter this method; uncheck events
                // themselves change nothing.
                if (isChecked && !buttonView.equals(radioButton)) {
                    radioButton.setOnCheckedChangeListener(null);
                    radioButton.setChecked(false);
                    radioButton.setOnCheckedChangeListener(this);
                }
            }
        }
    }
}
