/*
 * Holds the app's achievement list and answers queries over it. initialize builds the fixed
 * achievements, registers most of them with a module through addIfVisible, and appends them in a
 * set order. Goal achievements come later: checkAchievements fetches every goal from the entry
 * module and creates one GoalAchievement per goal id, and updateGoalAchievement adds them one at a
 * time. The query methods each filter the same items list, and step and refresh events are
 * forwarded to its members. onStartup reloads goals and then runs a refresh if the startup
 * preference flag is set.
 */
package net.syravo.presenter;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.syravo.AppPreferences;
import net.syravo.callback.ActionCallback;
import net.syravo.callback.ListCallback;
import net.syravo.achievement.Achievement;
import net.syravo.achievement.AutoBackupAchievement;
import net.syravo.achievement.ColorfulLifeAchievement;
import net.syravo.achievement.CrypticStreakAchievement;
import net.syravo.achievement.DedicatedAchievement;
import net.syravo.achievement.EntriesAchievement;
import net.syravo.achievement.EntriesBonusAchievement;
import net.syravo.achievement.EpicStreakAchievement;
import net.syravo.achievement.EternityAchievement;
import net.syravo.achievement.FirstEntryAchievement;
import net.syravo.achievement.GoalAchievement;
import net.syravo.achievement.GoodDaysAchievement;
import net.syravo.achievement.GroupsAchievement;
import net.syravo.achievement.KeeperOfSecretsAchievement;
import net.syravo.achievement.LuckyStreakAchievement;
import net.syravo.achievement.MegaStreakAchievement;
import net.syravo.achievement.MehDaysAchievement;
import net.syravo.achievement.MillenniumsAchievement;
import net.syravo.achievement.MoodsAchievement;
import net.syravo.achievement.MoodsBonusAchievement;
import net.syravo.achievement.MultipleEntriesAchievement;
import net.syravo.achievement.MysteriousStreakAchievement;
import net.syravo.achievement.MythicalStreakAchievement;
import net.syravo.achievement.NoBackupAchievement;
import net.syravo.achievement.PremiumAchievement;
import net.syravo.achievement.RadDaysAchievement;
import net.syravo.achievement.RollerCoasterAchievement;
import net.syravo.achievement.StreakAchievement;
import net.syravo.achievement.StreakBonusAchievement;
import net.syravo.achievement.TagsAchievement;
import net.syravo.achievement.TagsBonusAchievement;
import net.syravo.achievement.YearlyReport2020Achievement;
import net.syravo.g.goals.Goal;
import net.syravo.n.billing.EntryAnalytics;
import net.syravo.util.AppLogger;

public class StatsRepository implements ActivityPresenter {

    /**
     * Fixed achievements in initialize order, followed by goal achievements in the order added.
     * getAchievements returns this list itself, so callers see later changes.
     */
    private List<Achievement> items = new ArrayList<>();
    private Achievement primaryItem;

    /**
     * Indexes the GoalAchievement entries of items by goal id; clearGoalItems and addGoalItem keep
     * the map and the list in step.
     */
    private Map<Long, GoalAchievement> goalItemsById = new HashMap<>();

    private void clearGoalItems() {
        // Removing through the iterator drops goal entries in place without a
        // ConcurrentModificationException.
        Iterator<Achievement> itr = items.iterator();
        while (itr.hasNext()) {
            if (itr.next() instanceof GoalAchievement) {
                itr.remove();
            }
        }

        goalItemsById.clear();
    }

    private void addGoalItem(Goal goal) {
        // A goal id already present is ignored, so repeated calls keep the existing achievement
        // and its state.
        if (!goalItemsById.containsKey(goal.getGoalId())) {
            GoalAchievement g = new GoalAchievement(goal);

            items.add(g);
            goalItemsById.put(goal.getGoalId(), g);
        }
    }

    private void resetPendingFlag() {
        Boolean refreshOnStartup = AppPreferences.getValue(AppPreferences.achievementRefreshOnStartup);
        if (refreshOnStartup) {
            // The flag is cleared before refreshing, so each time it is set produces one refresh.
            AppPreferences.putValue(AppPreferences.achievementRefreshOnStartup, false);
            refreshAchievements();
        }
    }

    @Override
    public Achievement getNextAchievementToShow() {
        // Every unlocked, unseen achievement is marked seen in this pass, not just the one
        // returned. The highest level wins, and on a tie the later one wins. For example, unseen
        // levels 1, 0, 1 return the third, and all three are marked seen.
        Achievement item = null;
        for (Achievement a : items) {
            if (a.isUnlocked() && !a.isSeen()) {
                a.markSeen();

                if (item == null || item.getLevel() <= a.getLevel()) {
                    item = a;
                }
            }
        }
        return item;
    }

    @Override
    public void onStepChanged(OnboardingStep step) {
        for (Achievement a : items) {
            // Each achievement receives the step change in list order.
            a.onStepChanged(step);
        }
    }

    @Override
    public void updateGoalAchievement(Goal goal) {
        addGoalItem(goal);

        // addGoalItem has just ensured this id is in the map, so item is not null.
        GoalAchievement item = goalItemsById.get(goal.getGoalId());

        if (goal.getStats() != null) {
            // Only the longest streak is passed on; missing stats are logged and the achievement
            // is left unchanged.
            item.updateStreak(goal.getStats().getLongestStreak());
        } else {
            AppLogger.logError(new Exception("Goal stats do not exist!"));
        }
    }

    @Override
    public void onPremiumChanged(boolean visible) {
        for (Achievement a : items) {
            // Only the first PremiumAchievement in the list is notified, because the loop returns
            // right after it.
            if (a instanceof PremiumAchievement) {
                ((PremiumAchievement) a).onPremiumStatusChanged(visible);
                return;
            }
        }
    }

    @Override
    public List<Achievement> getAchievements() {
        return items;
    }

    @Override
    public void initialize() {
        // The entry and widget modules are fetched once and shared by the achievements registered
        // below.
        YearlyReportDataContract entryModule = Modules.getInstance().getEntryModule();
        StreakLostContract streak2 = Modules.getInstance().getWidgetModule();

        Achievement entries = new EntriesAchievement();
        entries.addIfVisible(entryModule);

        Achievement entries_bonus = new EntriesBonusAchievement();
        entries_bonus.addIfVisible(entryModule);

        Achievement millennium = new MillenniumsAchievement();
        millennium.addIfVisible(entryModule);

        Achievement eternity = new EternityAchievement();
        eternity.addIfVisible(entryModule);

        Achievement streak4 = new StreakAchievement();
        streak4.addIfVisible(streak2);

        Achievement streak5 = new StreakBonusAchievement();
        streak5.addIfVisible(streak2);

        Achievement moods = new MoodsAchievement();
        moods.addIfVisible(entryModule);

        Achievement moods2 = new MoodsBonusAchievement();
        moods2.addIfVisible(entryModule);

        Achievement tags = new TagsAchievement();
        tags.addIfVisible(entryModule);

        Achievement tags_bonus = new TagsBonusAchievement();
        tags_bonus.addIfVisible(entryModule);

        Achievement entry = new RollerCoasterAchievement();
        entry.addIfVisible(entryModule);

        // Not passed to addIfVisible; it learns of premium changes only through onPremiumChanged.
        PremiumAchievement premiumAchievement = new PremiumAchievement();

        Achievement main = new FirstEntryAchievement();
        main.addIfVisible(entryModule);
        // The level feeds getNextAchievementToShow's choice among newly unlocked achievements.
        main.setLevel(1);

        Achievement settings = new KeeperOfSecretsAchievement();
        settings.addIfVisible(Modules.getInstance().getSettingsModule());

        Achievement dialog = new ColorfulLifeAchievement();
        dialog.addIfVisible(Modules.getInstance().getDialogModule());

        NoBackupAchievement backup = new NoBackupAchievement();
        // Started with execute instead of being registered through addIfVisible.
        backup.execute();

        Achievement big4 = new DedicatedAchievement();
        big4.addIfVisible(Modules.getInstance().getMainModule());

        Achievement streak6 = new LuckyStreakAchievement();
        streak6.addIfVisible(streak2);

        Achievement streak7 = new CrypticStreakAchievement();
        streak7.addIfVisible(streak2);

        Achievement streak8 = new MysteriousStreakAchievement();
        streak8.addIfVisible(streak2);

        Achievement streak9 = new MegaStreakAchievement();
        streak9.addIfVisible(streak2);

        Achievement streak10 = new EpicStreakAchievement();
        streak10.addIfVisible(streak2);

        Achievement streak11 = new MythicalStreakAchievement();
        streak11.addIfVisible(streak2);

        Achievement tracking = new AutoBackupAchievement();
        tracking.addIfVisible(Modules.getInstance().getTrackingModule());

        Achievement tags2 = new GroupsAchievement();
        tags2.addIfVisible(entryModule);

        Achievement entry3 = new MultipleEntriesAchievement();
        entry3.addIfVisible(entryModule);

        Achievement entry4 = new MehDaysAchievement();
        entry4.addIfVisible(entryModule);

        Achievement entry5 = new RadDaysAchievement();
        entry5.addIfVisible(entryModule);

        Achievement entry6 = new GoodDaysAchievement();
        entry6.addIfVisible(entryModule);

        // Kept in its own field because hasAchievements reads it. hasAchievements before
        // initialize would throw NullPointerException.
        primaryItem = new YearlyReport2020Achievement();
        // Registered with the module looked up by the SettingsView class, not with
        // getSettingsModule.
        primaryItem.addIfVisible(Modules.getModule(SettingsView.class));

        // This order is the list order. It decides tie-breaks in getNextAchievementToShow and which
        // PremiumAchievement onPremiumChanged reaches.
        items.addAll(Arrays.asList(main, entries, entries_bonus, millennium, eternity, streak4, streak9,
                streak10, streak11, streak5, tags, moods, big4, dialog, entry3, tags2, tracking, premiumAchievement,
                entry, settings, backup, entry4, entry6, entry5, moods2, tags_bonus, streak6, streak7, streak8,
                primaryItem));
    }

    @Override
    public List<Achievement> getAchievementsUnlockedBetween(Instant start, Instant end) {
        List<Achievement> between = new ArrayList<>();

        // The range is half-open in epoch milliseconds: start 1000 and end 2000 include 1000 and
        // 1999 but not 2000.
        long startTs = start.toEpochMilli();
        long endTs = end.toEpochMilli();

        for (Achievement achievement : getAchievements()) {
            long atTs = achievement.getUnlockedAt();

            if (startTs <= atTs && endTs > atTs) {
                between.add(achievement);
            }
        }

        return between;
    }

    @Override
    public void refreshAchievements() {
        for (Achievement achievement : items) {
            // Achievements that are not visible are not refreshed.
            if (achievement.isVisible()) {
                achievement.refresh();
            }
        }
    }

    @Override
    public List<Achievement> getVisibleAchievements() {
        List<Achievement> list = new ArrayList<>();

        for (Achievement i : items) {
            // The condition reduces to "hidden and still locked", so a hidden achievement is
            // listed once it is unlocked.
            if (i.isHidden() && (!i.isHidden() || !i.isUnlocked())) {
                continue;
            }

            list.add(i);
        }

        return list;
    }

    @Override
    public List<Achievement> getTrackableAchievements() {
        List<Achievement> list = new ArrayList<>();

        for (Achievement i : items) {
            // Keeps trackable achievements that are either not hidden, or hidden and already
            // unlocked.
            if (i.isTrackable() && (!i.isHidden() || (i.isHidden() && i.isUnlocked()))) {
                list.add(i);
            }
        }

        return list;
    }

    @Override
    public List<Achievement> getGoalAchievements() {
        List<Achievement> list = new ArrayList<>();

        for (Achievement i : items) {
            // Only goal achievements that are already unlocked are included.
            if (i instanceof GoalAchievement && i.isUnlocked()) {
                list.add(i);
            }
        }

        return list;
    }

    @Override
    public boolean hasAchievements() {
        // Depends only on the yearly report achievement; no other achievement affects the result.
        return primaryItem.isUnlocked();
    }

    /**
     * The list is cleared now so stale goals disappear during the load. It is cleared again on
     * arrival to drop anything added meanwhile, such as by updateGoalAchievement or an overlapping reload.
     * The callback may be null.
     */
    @Override
    public void checkAchievements(ActionCallback callback) {
        clearGoalItems();

        YearlyReportDataContract entryModule = Modules.getInstance().getEntryModule();
        entryModule.getAllGoals(new ListCallback<Goal>() {
            @Override
            public void onList(List<Goal> list) {
                clearGoalItems();

                for (Goal g : list) {
                    // addGoalItem skips ids already present, so duplicate goals in the list give
                    // one achievement.
                    addGoalItem(g);
                }

                if (callback != null) {
                    callback.perform();
                }
            }
        });
    }

    @Override
    public void onStartup() {
        // Goal achievements are rebuilt before the pending refresh runs, so that refresh covers
        // them too.
        checkAchievements(new ActionCallback() {
            @Override
            public void perform() {
                resetPendingFlag();
            }
        });
    }

    @Override
    public List<Achievement> getUnlockedAchievements() {
        List<Achievement> list = new ArrayList<>();

        for (Achievement i : items) {
            if (i.isUnlocked()) {
                list.add(i);
            }
        }

        return list;
    }

    @Override
    public List<Achievement> getSecretAchievements() {
        List<Achievement> list = new ArrayList<>();

        for (Achievement i : items) {
            // Lists hidden achievements only after they are unlocked.
            if (i.isHidden() && i.isUnlocked()) {
                list.add(i);
            }
        }

        return list;
    }

    @Override
    public void onStepFinished(OnboardingStep step) {
        for (Achievement a : items) {
            a.onStepFinished(step);
        }
    }

    @Override
    public List<Achievement> getNormalAchievements() {
        List<Achievement> list = new ArrayList<>();

        for (Achievement i : items) {
            // Excludes hidden achievements and goal achievements whether or not they are unlocked.
            if (i.isHidden() || i instanceof GoalAchievement) {
                continue;
            }

            list.add(i);
        }

        return list;
    }

    @Override
    public void onPremiumLost() {
        EntryAnalytics.trackStart(this);
    }

    @Override
    public void onStartupDelayed() {
        PresenterLifecycle.attach(this);
    }

    @Override
    public void onPremiumExpired() {
        EntryAnalytics.trackEnd(this);
    }

    @Override
    public void onStartupAfterOnboarding() {
        PresenterLifecycle.pause(this);
    }

    @Override
    public void onStartupAfterOnboardingDelayed() {
        PresenterLifecycle.destroy(this);
    }

    @Override
    public void onPremiumStateChanged() {
        // Here a premium state change only reports a close to analytics; the list is not
        // refreshed.
        EntryAnalytics.trackClose(this);
    }
}
