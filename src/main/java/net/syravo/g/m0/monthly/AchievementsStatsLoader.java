/*
 * Chooses which achievements a monthly stats card shows. fetch reads the achievement list and the
 * unlocked subset from the ActivityPresenter module and records their sizes. It then sorts the
 * list through AchievementDialogs, picks up to three entries and calls the callback once before
 * returning. compute returns a fixed result of three achievements with counts of 12 of 15.
 */
package net.syravo.g.m0.monthly;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.syravo.achievement.Achievement;
import net.syravo.achievement.EntriesAchievement;
import net.syravo.achievement.FirstEntryAchievement;
import net.syravo.achievement.MoodsAchievement;
import net.syravo.callback.ResultCallback;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.presenter.ActivityPresenter;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.AchievementDialogs;

public class AchievementsStatsLoader implements ReportDataProvider<AchievementsStatsLoader.Request, AchievementsStatsLoader.Result> {

    @Override
    public void fetch(Request request, ResultCallback<Result, String> callback) {
        Result result = new Result();

        ActivityPresenter activityPresenter = Modules.getModule(ActivityPresenter.class);
        // entryCount holds the number of unlocked achievements and goalCount the total number,
        // both taken from the presenter.
        result.entryCount = activityPresenter.getUnlockedAchievements().size();
        result.goalCount = activityPresenter.getAchievements().size();

        List<Achievement> conditionalAchievements = AchievementDialogs.sortAchievements(activityPresenter.getAchievements());

        result.achievements = new ArrayList<>();
        // With at least 2 unlocked and 1 locked, show the first 2, then the first locked one after them
        int completedCount = 0;
        for (Achievement achievment : conditionalAchievements) {
            if (achievment.isUnlocked()) {
                completedCount++;
            }
        }
        // Example: sorted [U, U, U, L, L] gives 3 unlocked and 2 locked. Indices 0 and 1 are
        // added, index 2 is skipped as unlocked, and index 3 is added before the break, giving [U,
        // U, L]. Positions 0 and 1 are taken whether locked or not.
        if (completedCount >= 2 && conditionalAchievements.size() - completedCount >= 1) {
            for (int i = 0; i < conditionalAchievements.size(); i++) {
                Achievement achievment = conditionalAchievements.get(i);
                if (i == 0 || i == 1) {
                    result.achievements.add(achievment);
                } else {
                    if (!achievment.isUnlocked()) {
                        result.achievements.add(achievment);
                        break;
                    }
                }
            }
        } else {
            // With fewer than two unlocked or none locked, the first three sorted achievements are
            // taken, or all of them if there are fewer.
            for (int i = 0; i < conditionalAchievements.size() && i < 3; i++) {
                result.achievements.add(conditionalAchievements.get(i));
            }
        }
        callback.onSuccess(result);
    }

    @Override
    @SuppressLint("VisibleForTests")
    public Result compute(Context context) {
        Result result = new Result();
        result.goalCount = 15;
        result.entryCount = 12;
        result.achievements = new ArrayList<>();
        result.achievements.add(new FirstEntryAchievement());
        result.achievements.add(new EntriesAchievement());
        result.achievements.add(new MoodsAchievement());
        return result;
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    public static final class Request extends ReportRequest {

        public Request() {
            super(ReportType.STATS_MONTHLY_ACHIEVEMENTS);
        }

    }

    public static final class Result implements ReportData {

        private int entryCount;
        private int goalCount;
        private List<Achievement> achievements;

        @Override
        public boolean isIncomplete() {
            // A zero goal count also marks the result incomplete, so a presenter with no
            // achievements yields an incomplete result.
            return achievements == null || goalCount == 0;
        }

        public List<Achievement> getAchievements() {
            return achievements;
        }

        public int getGoalCount() {
            return goalCount;
        }

        public int getEntryCount() {
            return entryCount;
        }

        @Override
        public boolean isEmpty() {
            return achievements.isEmpty();
        }

    }
}
