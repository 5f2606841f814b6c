/*
 * Shows or hides a goal-suggestion banner according to whether a goals request returns any goals.
 * The constructor wires the banner's action to the given handler. loadItems asks the stats service
 * for the goals and changes visibility in each callback phase.
 */
package net.syravo.stats.monthly;

import android.view.View;

import net.syravo.callback.StatsCallback;
import net.syravo.callback.VoidCallback;
import net.syravo.g.m0.monthly.GoalsLoader;
import net.syravo.presenter.MainPresenterComponent;
import net.syravo.presenter.Modules;
import net.syravo.util.BannerBinder;
import net.syravo.views.common.SyravoBanner;

public class GoalsBannerController {

    private SyravoBanner banner;
    private MainPresenterComponent goalsService;

    public GoalsBannerController(SyravoBanner banner, VoidCallback handler) {
        this.banner = banner;
        // The stats service is taken from the Modules registry rather than passed in.
        this.goalsService = Modules.getModule(MainPresenterComponent.class);

        BannerBinder.bindGoalSuggestionBanner(banner, handler);
    }

    // The banner is shown only when there are no goals
    public void loadItems(GoalsLoader.Request request) {
        goalsService.requestStats(request, new StatsCallback<GoalsLoader.Result>() {
            @Override
            public void onStart() {
                // Hidden while the request runs, so a banner left over from an earlier load is not
                // shown during loading.
                banner.setVisibility(View.GONE);
            }

            @Override
            public void onResult(GoalsLoader.Result result) {
                banner.setVisibility(result.getGoals().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFinish() {
                banner.setVisibility(View.GONE);
            }
        });
    }
}
