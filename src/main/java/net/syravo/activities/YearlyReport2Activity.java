/*
 * Shows a yearly report screen: a full header that gives way to a compact sticky header once
 * scrolling passes a fixed overlap distance, plus an achievement button, a share card and a list
 * of report cards. onCreate wires the headers, scroll tracking, colors and status bar, while
 * setupBottomControls builds the achievement button and the share controller, whose callbacks
 * forward to the report module or the base activity. loadReportCards fetches the share card data
 * first and loads the cards only after it arrives. The shareController field is assigned in
 * setupBottomControls and read in that callback, so setupBottomControls must run before the share
 * data returns.
 */
package net.syravo.activities;

import controllers.AchievementButtonController;
import controllers.ShareCardController;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import net.syravo.achievement.Achievement;

import bindings.ReportContentBinding;
import bindings.YearlyReportBinding;

import entities.GoalDecision;

import listeners.ResultListener;

import net.syravo.R;
import net.syravo.views.common.ScrollViewWithScrollListener;
import net.syravo.views.custom.YearlyReportCardView;

import net.syravo.util.AchievementDialogs;
import net.syravo.util.ResourceUtils;

import unnamed.AnalyticsLogger;
import unnamed.WindowUtils;

public class YearlyReport2Activity extends BaseReportActivity<YearlyReportBinding> {

    /**
     * Created and bound in setupBottomControls; the share-data callback in loadReportCards pushes
     * its result here.
     */
    private ShareCardController shareController;

    /**
     * Scroll offset in pixels, read from a dimension resource, beyond which the sticky header is
     * shown.
     */
    private int overlapHeight;

    private void setupViews() {
        binding.header.setBackClickListener(this::onBackPressed);
        binding.stickyHeader.setBackClickListener(this::onBackPressed);

        binding.stickyHeader.setTitle(getString(R.string.year_in_review) + " " + getYear());

        binding.header.setVisibility(View.VISIBLE);
        // The sticky header starts hidden because updateHeaderVisibility only fades it in from
        // GONE, so the first scroll past the threshold is what reveals it.
        binding.stickyHeaderLayout.setVisibility(View.GONE);

        // Get max Y
        overlapHeight = ResourceUtils.getDimensionPixelSize2(getContext(), R.dimen.report_overlap_padding);

        // Handle scrolling in order to show minimal header, when user scrolls down
        binding.scrollView.addScrollListener(new ScrollViewWithScrollListener.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                updateHeaderVisibility(t);
            }
        });

        // Runs once the view has been laid out, so a scroll view already past the threshold shows
        // the sticky header without waiting for a scroll event.
        binding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                updateHeaderVisibility(binding.scrollView.getScrollY());
            }
        });
    }

    /**
     * With overlapHeight 120, a scrollY of 200 fades the sticky header in, while 50 or exactly 120
     * fades it out. The visibility checks start a 150 ms fade only when the header is not already
     * in the target state.
     */
    private void updateHeaderVisibility(int newScrollY) {
        if (newScrollY > overlapHeight) {
            if (View.GONE == binding.stickyHeaderLayout.getVisibility()) {
                WindowUtils.fadeIn(150L, binding.stickyHeaderLayout);
            }
        } else {
            if (View.VISIBLE == binding.stickyHeaderLayout.getVisibility()) {
                WindowUtils.fadeOut(150L, binding.stickyHeaderLayout);
            }
        }
    }

    private void setupStatusBar() {
        WindowUtils.setStatusBarColor(this, getColor(R.color.report_section_background));
        WindowUtils.setLightStatusBar(this);
    }

    private void applyHeaderColor() {
        binding.titleLayout.textTitle.setTextColor(ResourceUtils.getColor(getContext(), R.color.always_white));
    }

    /**
     * Looks up the achievement for the displayed year and shows it in a dialog. A null result is
     * reported as an error and no dialog opens.
     */
    private void openAchievement() {
        Achievement achievement = reportModule.getAchievement(getYear());
        if (achievement != null) {
            AchievementDialogs.showAchievementDialog(getContext(), achievement, false);
        } else {
            AnalyticsLogger.reportError(new RuntimeException("Achievement is null. Should not happen!"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views are set up before the header color, status bar and share button colors are
        // applied.
        setupViews();
        applyHeaderColor();
        setupStatusBar();
        applyShareButtonColors();
    }

    @Override
    protected ReportContentBinding getContentContainer() {
        return binding.reportContent;
    }

    @Override
    protected int getStatusBarColor() {
        return ResourceUtils.getColor(getContext(), R.color.report_section_primary_background);
    }

    @Override
    protected YearlyReportBinding createBinding() {
        return YearlyReportBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean shouldShowBottomNav() {
        return false;
    }

    @Override
    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override
    protected int getContentTopOffset() {
        return 0;
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected String getScreenName() {
        return "YearlyReport2Activity";
    }

    @Override
    protected void setupBottomControls() {
        super.setupBottomControls();

        // Clicking the button opens the achievement dialog for the report's year.
        AchievementButtonController toolbarHelper = new AchievementButtonController(() -> openAchievement());
        toolbarHelper.bind(binding.achievementButton);

        // Add achievement button
        toolbarHelper.setData(new AchievementButtonController.Data(getYear(), R.drawable.ic_24_card_achievement));

        // Setup share
        shareController = new ShareCardController(new ShareCardController.Listener() {
            @Override
            public void onPremiumRequired() {
                YearlyReport2Activity.this.openPremium();
            }

            @Override
            public void onGoalDecision(GoalDecision goalDecision) {
                YearlyReport2Activity.this.handleGoalDecision(goalDecision);
            }

            @Override
            public void onShareCardClicked() {
                reportModule.onShareCardClicked();
            }

            @Override
            public void onShareViewCreated(View view) {
                reportModule.registerShareView(view);
            }

            @Override
            public void onShareViewDestroyed(View view) {
                reportModule.unregisterShareView(view);
            }
        });
        // The listener above sends premium and goal events to the base activity, and share clicks
        // and share view lifecycle events to the report module.
        shareController.bind(binding.shareCard);
    }

    /**
     * Colors the share button of each YearlyReportCardView that is a direct child of the cards
     * container when this runs. Other child types are skipped, and cards added later are not
     * affected by this pass.
     */
    private void applyShareButtonColors() {
        // Get container
        ViewGroup reportCardsContainer = getContentContainer().getCardsContainer();
        int shareButtonColor = ResourceUtils.getColor(getContext(), R.color.report_card_share_button);

        // Iterate through all cards
        for (int i = 0; i < reportCardsContainer.getChildCount(); i++) {
            View child = reportCardsContainer.getChildAt(i);

            // We are interested in YearlyReportCardView only
            if (child instanceof YearlyReportCardView) {
                YearlyReportCardView reportCard = (YearlyReportCardView) child;

                // Color share button
                reportCard.getBottomShareButton().setBottomOverlapColor(shareButtonColor);
            }
        }
    }

    /**
     * Share card data loads first, and its callback then sets the share controller's data and
     * starts loading the year's cards. Each loaded card is handed to cardsController as it
     * arrives.
     */
    @Override
    protected void loadReportCards() {
        // Load report
        reportModule.loadShareCardData(getContext(), getYear(),
                new ResultListener<ShareCardController.Data>() {
                    @Override
                    public void onResult(ShareCardController.Data result) {
                        // Update share controller data
                        shareController.setData(result);

                        // Load report cards
                        reportModule.loadCards(getYear(), cardTypes, card -> cardsController.addCard(card));
                    }
                });
    }
}
