/*
 * Holds the onboarding choices, starting from defaults, and on runOnboarding turns them into
 * stored data through a chain of callbacks. Reminders are scheduled; tag groups, tags and an
 * optional goal are saved; the export module's post-onboarding startup runs; the mood variant is
 * stored and default entries are loaded. Then analytics are logged and the caller gets onSuccess.
 * The wasOnboardingFinishInterrupted preference is set true before that chain and false only at
 * its end, so if the process stops midway, start clears the entry cache and reruns sync startup.
 */
package net.syravo.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.callback.ResultCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.analytics.StatBucket;
import net.syravo.emoji.MoodVariant;
import net.syravo.g.goals.Goal;
import net.syravo.g.goals.RepeatType;
import net.syravo.icons.CachedIcon;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagDefaults;
import net.syravo.model.tag.TagGroup;
import net.syravo.model.taggroup.PredefinedTagGroup;
import net.syravo.n.billing.PendingCallbackRegistry;
import net.syravo.reminder.ReminderSlot;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.GoalHelper;

public class OnboardingController extends PendingCallbackRegistry implements OnboardingContract {

    private MoodVariant moodsVariant;
    private List<PredefinedTagGroup> tagGroups;
    private List<ReminderSlot> reminders;
    private Goal goal;

    private List<Tag.Preset> goalSuggestions;
    private Tag.Preset goalSuggestion;
    private boolean goalSkipped;

    /**
     * Defaults used when the user changes nothing: the first mood variant, no tag groups, and one
     * reminder at 20 × 60 × 60 × 1000 = 72,000,000 ms. It also takes a default goal and the
     * default preset list, with no suggestion picked.
     */
    public OnboardingController() {
        // Set default variant
        moodsVariant = MoodVariant.VARIANT_1;
        // An empty list means no group was picked, and saveOnboardingData then creates the default
        // activities without a group. The list is immutable, so it must be replaced through
        // setTags.
        tagGroups = Collections.emptyList();

        // Defaults
        reminders = new ArrayList<>();
        // Set default reminder at 20:00.
        reminders.add(new ReminderSlot(20 * 60 * 60 * 1000, true));

        goal = GoalHelper.createDefaultGoal();

        goalSuggestions = TagDefaults.getDefaultPresets();
        goalSuggestion = null;
        goalSkipped = false;
    }

    @Override
    public boolean isEnabled() {
        return AppPreferences.getValue(AppPreferences.welcomeScreenShown);
    }

    @Override
    public void start() {
        // Written on every call, even after an earlier finish, to both the user-property
        // preference and the ONBOARDING stat bucket.
        logOnboardingStep("not_finished");

        // Reset progress, if onboarding was interrupted:
        if (!isFinished()) {
            // Skipped while a finishStep request is pending, so a run in progress is not reset.
            // The flag stays true only when runOnboarding began but never reached its final
            // callback.
            if (AppPreferences.getValue(AppPreferences.wasOnboardingFinishInterrupted)) {
                YearlyReportDataContract entryModule = Modules.getInstance().getEntryModule();
                entryModule.clearEntryCache();

                Modules.getInstance().getSyncStateModule().onStartup();

                AppPreferences.putValue(AppPreferences.wasOnboardingFinishInterrupted, false);
            }
        }
    }

    @Override
    public void runOnboarding(Context context, ResultCallback<Void, Void> callback) {
        // Set before any work, so a stop anywhere in the chain below leaves it true for start to
        // see on the next launch.
        AppPreferences.putValue(AppPreferences.wasOnboardingFinishInterrupted, true);

        // The callback used inside execute is the one requestAsync hands to the action; it shadows
        // the caller's callback of the same name.
        requestAsync(finishStep, callback, new RequestAction<Void, Void>() {
            @Override
            public void execute(ResultCallback<Void, Void> callback) {
                scheduleReminders(context);
                saveOnboardingData(context, new SimpleCallback() {
                    @Override
                    public void run() {
                        // Run the after-onboarding startup phases
                        Modules.getInstance().getExportModule().onStartupAfterOnboarding();
                        Modules.getInstance().getExportModule().onStartupAfterOnboardingDelayed();

                        // Log onboarding finished for assets
                        logOnboardingStep("finished");

                        // Reached only after saveOnboardingData has stored tags and any goal.
                        // scheduleFinish then waits for entries to load before this final callback
                        // runs.
                        scheduleFinish(new SimpleCallback() {
                            @Override
                            public void run() {
                                logFinishEvents();

                                // Written after logging, so welcomeScreenShown becomes true only
                                // once every earlier step has called back.
                                AppPreferences.putValue(AppPreferences.wasOnboardingFinishInterrupted, false);
                                AppPreferences.putValue(AppPreferences.welcomeScreenShown, true);

                                callback.onSuccess(null);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Builds tag groups and tags from the choices and saves them in one call. If a goal suggestion
     * is active, it then saves the goal bound to its tag. tagsByPreset maps each preset to the Tag
     * made for it across all groups, so a preset is created once and the goal can find its tag
     * after saving.
     */
    private void saveOnboardingData(Context context, final SimpleCallback callback) {
        List<Tag> tags = new ArrayList<>();
        List<TagGroup> tagGroupsToCreate = new ArrayList<>();
        final Map<Tag.Preset, Tag> tagsByPreset = new HashMap<>();
        // With no groups picked, the DEFAULT preset tags become ungrouped tags with orders 0 to
        // n−1, and no TagGroup is created.
        if (tagGroups.isEmpty()) {
            // Create default activities
            List<Tag.Preset> defaultPresets
                    = Arrays.asList(PredefinedTagGroup.DEFAULT.getTagItems());
            List<Tag> defaultActivities = createTags(context, defaultPresets, TagGroup.NO_GROUP, tagsByPreset);
            tags.addAll(0, defaultActivities);
        } else {
            // The third TagGroup argument counts from 1 in picked order: for [SOCIAL, FOOD] it is
            // 1, then 2.
            int i = 1;
            for (PredefinedTagGroup selectedTagGroup : tagGroups) {
                TagGroup newTagGroup = new TagGroup(context.getString(selectedTagGroup.getTitleRes()), true, i);
                tagGroupsToCreate.add(newTagGroup);

                List<Tag.Preset> defaultPresets
                        = Arrays.asList(selectedTagGroup.getTagItems());
                List<Tag> activitiesInGroup = createTags(context, defaultPresets, newTagGroup, tagsByPreset);
                tags.addAll(activitiesInGroup);
                i++;
            }
        }

        // Adds the suggested preset as an extra ungrouped tag only when no group already made a
        // tag for it; otherwise that existing tag is used for the goal.
        if (hasGoalSuggestion() && tagsByPreset.get(goalSuggestion) == null) {
            Tag goalTag = new Tag(context.getString(goalSuggestion.getResId()), goalSuggestion.getIcon());
            goalTag.setOrder(0);
            goalTag.setTagGroup(TagGroup.NO_GROUP);
            // Placed after the highest ungrouped order: with default tags at 0, 1 and 2 it gets 3.
            // In the grouped path no tag is ungrouped yet, so it gets 0.
            goalTag.setOrder(findMaxOrder(tags));
            tags.add(goalTag);

            tagsByPreset.put(goalSuggestion, goalTag);
        }

        assignOrder(tags);

        Modules.getInstance().getEntryModule().saveTagGroupsAndTags(tagGroupsToCreate, tags, new SimpleCallback() {
            @Override
            public void run() {
                if (!hasGoalSuggestion()) {
                    callback.run();
                } else {
                    // Looked up from the same map filled above, so it is the Tag instance that was
                    // passed to saveTagGroupsAndTags.
                    Tag selectedToDoTag = tagsByPreset.get(goalSuggestion);
                    if (selectedToDoTag != null) {
                        Goal goal = getGoal();
                        goal.setTag(selectedToDoTag);
                        goal.setNote(context.getString(R.string.goals_get_goal_done));

                        // The callback is passed on, so the chain continues only once the goal is
                        // saved.
                        Modules.getInstance().getMainModule().saveGoal(goal, callback);
                    } else {
                        // The chain still continues, so onboarding can finish without a goal.
                        AppLogger.logErrorMessage("Goal suggestion tag does not exist in the map!");
                        callback.run();
                    }
                }
            }
        });
    }

    private boolean hasGoalSuggestion() {
        // A skipped goal wins over a picked suggestion: skipped plus a suggestion still yields
        // false.
        return !goalSkipped && goalSuggestion != null;
    }

    private void scheduleReminders(Context context) {
        for (ReminderSlot slot : reminders) {
            // Fully qualified because this package has its own class with the simple name
            // ReminderManager.
            net.syravo.reminder.ReminderManager.addReminder(context, slot);
        }
    }

    private void scheduleFinish(SimpleCallback callback) {
        // Stores the chosen variant's code, then initialises default entries and runs the callback
        // once they have loaded; the loaded moods are ignored.
        AppPreferences.putValue(AppPreferences.predefinedMoodsVariant, moodsVariant.getCode());

        EntryListPresenter entryListPresenter = Modules.getInstance().getSyncStateModule();
        entryListPresenter.initDefaultEntries();
        entryListPresenter.whenEntriesLoaded(moods -> callback.run());
    }

    /**
     * Makes a Tag only for presets not yet in tagsByPreset and records each new one there. Order
     * counts only created tags, so skipped presets leave no gap. For presets A, B and C with B
     * already made in an earlier group, A gets 0 and C gets 1, and only A and C are returned.
     */
    private List<Tag> createTags(Context context, List<Tag.Preset> defaultPresets, TagGroup parent, Map<Tag.Preset, Tag> tagsByPreset) {
        List<Tag> result = new ArrayList<>();
        int order = 0;

        for (Tag.Preset tag : defaultPresets) {
            // Check if tag already exists
            Tag tagToAdd = tagsByPreset.get(tag);
            if (tagToAdd == null) {
                // Preset tag does not exist => create new one
                tagToAdd = new Tag(context.getString(tag.getResId()), tag.getIcon());
                tagToAdd.setTagGroup(parent);
                tagToAdd.setOrder(order);
                result.add(tagToAdd);

                tagsByPreset.put(tag, tagToAdd);

                order += 1;
            }
        }
        return result;
    }

    /**
     * Returns one more than the highest order among ungrouped tags, or 0 if there are none;
     * grouped tags are ignored.
     */
    private int findMaxOrder(List<Tag> tags) {
        int order = 0;
        for (Tag tag : tags) {
            if (TagGroup.NO_GROUP.equals(tag.getTagGroup())) {
                order = Math.max(tag.getOrder() + 1, order);
            }
        }
        return order;
    }

    private void assignOrder(List<Tag> tags) {
        // Gives each tag a distinct, increasing createdAt in list order: with a clock reading of
        // 1000 ms, three tags get 1000, 1001 and 1002.
        long orderCounter = System.currentTimeMillis();

        for (Tag tag : tags) {
            tag.setCreatedAt(orderCounter);
            orderCounter++;
        }
    }

    private void logOnboardingStep(String step) {
        AppPreferences.putValue(AppPreferences.onboardingUserProperty, step);
        Modules.getInstance().getAssetModule().saveSetting(StatBucket.ONBOARDING, step);
    }

    /**
     * Sends one analytics summary of the choices, once the finish chain has reached its last
     * callback.
     */
    private void logFinishEvents() {
        AppLogger.logInfo("onboarding_finished");

        // Color palette
        {
            ExtrasBuilder extrasBuilder = new ExtrasBuilder();
            extrasBuilder.putString("palette_name", getPalette().name());
            AppLogger.logEvent("onboarding_finish_color_palette", extrasBuilder.getBundle());
        }

        // Goal suggestion icon
        {
            CachedIcon cachedIcon = getGoalIcon();
            ExtrasBuilder extrasBuilder = new ExtrasBuilder();
            // Falls back to the text "null" when no suggestion was picked.
            extrasBuilder.putString("icon_name", String.valueOf(cachedIcon != null ? cachedIcon.getId() : "null"));
            AppLogger.logEvent("onboarding_finish_goal_suggestion", extrasBuilder.getBundle());
        }

        // Goal created
        {
            if (isGoalSkipped()) {
                AppLogger.logInfo("onboarding_finish_goal_skipped");
            } else {
                AppLogger.logInfo("onboarding_finish_goal_not_skipped");
            }

            Goal goal = getGoal();

            // Log goal repeat type.
            {
                // Any repeat type other than DAILY or WEEKLY, including null, is logged as
                // monthly.
                if (RepeatType.DAILY.equals(goal.getRepeatType())) {
                    AppLogger.logInfo("onboarding_finish_goal_repeat_daily");
                } else if (RepeatType.WEEKLY.equals(goal.getRepeatType())) {
                    AppLogger.logInfo("onboarding_finish_goal_repeat_weekly");
                } else {
                    AppLogger.logInfo("onboarding_finish_goal_repeat_monthly");
                }
            }
        }

        // Emoji variant
        {
            ExtrasBuilder extrasBuilder = new ExtrasBuilder();
            extrasBuilder.putString("variant", getVariant().name());
            AppLogger.logEvent("onboarding_finish_moods_variant", extrasBuilder.getBundle());
        }

        // Reminders
        {
            // Number of reminders
            {
                ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                extrasBuilder.putInt("count", getReminders().size());
                AppLogger.logEvent("onboarding_finish_reminders", extrasBuilder.getBundle());
            }
        }

        // Tags
        {
            // Number of tag groups
            {
                ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                // The group count is sent as a string, while the reminder count above goes as an
                // int.
                extrasBuilder.putString("count", String.valueOf(getTags().size()));
                AppLogger.logEvent("onboarding_finish_tags", extrasBuilder.getBundle());
            }

            // Tag groups
            {
                for (PredefinedTagGroup tagGroup : getTags()) {
                    // Enum names become lowercase suffixes, for example SOCIAL gives
                    // onboarding_finish_tags_social.
                    AppLogger.logInfo("onboarding_finish_tags_" + tagGroup.name().toLowerCase());
                }
            }
        }
    }

    //region Getters
    @Override
    public Goal getGoal() {
        return goal;
    }

    @Override
    public CachedIcon getGoalIcon() {
        // Returns the suggestion's icon even when the goal was skipped; it is null only if no
        // suggestion was picked.
        return goalSuggestion != null ? goalSuggestion.getIcon() : null;
    }

    @Override
    public Tag.Preset getSelectedGoalSuggestion() {
        return goalSuggestion;
    }

    @Override
    public boolean isGoalSkipped() {
        return goalSkipped;
    }

    @Override
    public List<Tag.Preset> getGoalSuggestions() {
        return goalSuggestions;
    }

    @Override
    public MoodVariant getVariant() {
        return moodsVariant;
    }

    @Override
    public ColorPalette getPalette() {
        // Read from ColorPalette.getCurrent on each call. setPalette hands the palette to the
        // dialog module and keeps no field here.
        return ColorPalette.getCurrent();
    }

    @Override
    public List<PredefinedTagGroup> getTags() {
        return tagGroups;
    }

    @Override
    public List<PredefinedTagGroup> getDefaultTagGroups() {
        // Builds a new fixed-size list of these seven groups, in this order, on each call.
        return Arrays.asList(PredefinedTagGroup.SOCIAL,
                PredefinedTagGroup.HOBBIES,
                PredefinedTagGroup.SLEEP,
                PredefinedTagGroup.FOOD,
                PredefinedTagGroup.HEALTH,
                PredefinedTagGroup.BETTER_ME,
                PredefinedTagGroup.CHORES);
    }

    @Override
    public MoodVariant[] getVariants() {
        return MoodVariant.values();
    }

    @Override
    public ColorPalette[] getPalettes() {
        return ColorPalette.getVisible();
    }

    @Override
    public List<ReminderSlot> getReminders() {
        // Returns the live list, so changes the caller makes affect what scheduleReminders and the
        // logged count see.
        return reminders;
    }

    @Override
    public boolean isFinished() {
        // True while a request keyed by finishStep is pending in the registry.
        return isRequestPending(finishStep);
    }
    //endregion

    //region Setters
    @Override
    public void setGoal(Goal goal) {
        this.goal = goal;
    }

    @Override
    public void setGoalSuggestion(Tag.Preset goalSuggestion) {
        this.goalSuggestion = goalSuggestion;
    }

    @Override
    public void setGoalSkipped(boolean goalSkipped) {
        this.goalSkipped = goalSkipped;
    }

    @Override
    public void setVariant(MoodVariant variant) {
        moodsVariant = variant;
    }

    @Override
    public void setPalette(ColorPalette palette) {
        Modules.getInstance().getDialogModule().setColorPalette(palette);
    }

    @Override
    public void setTags(List<PredefinedTagGroup> tags) {
        this.tagGroups = tags;
    }

    @Override
    public void setReminders(List<ReminderSlot> reminders) {
        this.reminders = reminders;
    }
    //endregion

}
