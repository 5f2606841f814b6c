/*
 * Asks the MainPresenterView module for goals through a callback and wraps whatever list it
 * delivers in a Result. compute gives an empty list.
 */
package net.syravo.g.m0.monthly;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import net.syravo.callback.ResultCallback;
import net.syravo.model.reports.ReportData;
import net.syravo.model.reports.ReportDataProvider;
import net.syravo.model.reports.ReportRequest;
import net.syravo.model.reports.ReportType;
import net.syravo.model.reports.RepositoryLocator;
import net.syravo.g.goals.Goal;
import net.syravo.presenter.MainPresenterView;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;

/**
 * Wraps the goal list from MainPresenterView.loadOldGoals.
 */
public class GoalsLoader implements ReportDataProvider<GoalsLoader.Request, GoalsLoader.Result> {

    /**
     * The Result reaches the callback only from inside the lambda passed to loadOldGoals, so when
     * it arrives depends on that method.
     */
    @Override
    public void fetch(Request request, ResultCallback<Result, String> callback) {
        // The result holds whatever list loadOldGoals returns. A null list makes it incomplete.
        Modules.getModule(MainPresenterView.class).loadOldGoals(list -> callback.onSuccess(new Result(list)), 3);
    }

    @Override
    public Result compute(Context context) {
        // An empty list is non-null, so this result counts as complete.
        return new Result(Collections.emptyList());
    }

    @Override
    public YearlyReportDataContract getRepository() {
        return RepositoryLocator.getRepository(this);
    }

    public static final class Request extends ReportRequest {
        public Request() {
            super(ReportType.STATS_MONTHLY_GOALS);
        }
    }

    public static final class Result implements ReportData {
        private List<Goal> goals;

        public Result(List<Goal> goals) {
            this.goals = goals;
        }

        @Override
        public boolean isIncomplete() {
            return this.goals == null;
        }

        public List<Goal> getGoals() {
            return this.goals;
        }

        @Override
        public boolean isEmpty() {
            // Always false, so even an empty goal list is not reported as empty.
            return false;
        }
    }

}
