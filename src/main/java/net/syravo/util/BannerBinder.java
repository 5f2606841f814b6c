/*
 * Sets up a SyravoBanner in one call per banner. Each static method sets a title, an optional
 * subtitle, a picture and left and right gradient colors, and usually wires a click callback. Some
 * methods pass raw resource ids to setContentFromResources. Others first resolve strings through
 * the view's Context and pass them to setContent, so they can join strings or fill in a format
 * argument. The methods keep no state, so calling one again on a reused view rebinds it.
 */
package net.syravo.util;

import android.content.Context;

import net.syravo.R;
import net.syravo.callback.VoidCallback;
import net.syravo.views.common.SyravoBanner;

/**
 * Fills SyravoBanner views with fixed text, art and gradient colors for each promotion.
 */
public class BannerBinder {

    /**
     * Passes null as the subtitle, so only the title text is supplied. The click callback is
     * registered without a null check, so onClick must be non-null by the time the banner is
     * clicked.
     */
    public static void bindWeeklyReportBanner(SyravoBanner syravoBanner, VoidCallback onClick) {
        syravoBanner.setHeaderSize(R.dimen.syravo_banner_size_normal);
        syravoBanner.setContent(syravoBanner.getContext().getString(R.string.advanced_stats_banner_title), null,
                R.drawable.pic_banner_man_with_magnifier, R.color.banner_ad_weekly_report_to_advanced_stats_gradient_left,
                R.color.banner_ad_weekly_report_to_advanced_stats_gradient_right, false);
        syravoBanner.setOnClickListener(v -> onClick.run());
    }

    /**
     * Uses the same picture and gradient as the weekly report banner, but adds the buy_premium
     * subtitle and passes true as the final flag where the weekly report banner passes false.
     */
    public static void bindAdvancedStatsBanner(SyravoBanner syravoBanner, VoidCallback onClick) {
        syravoBanner.setHeaderSize(R.dimen.syravo_banner_size_normal);
        syravoBanner.setContentFromResources(R.string.advanced_stats_banner_title, R.string.buy_premium,
                R.drawable.pic_banner_man_with_magnifier, R.color.banner_ad_weekly_report_to_advanced_stats_gradient_left,
                R.color.banner_ad_weekly_report_to_advanced_stats_gradient_right, true);
        syravoBanner.setOnClickListener(v -> onClick.run());
    }

    /**
     * Does not call setHeaderSize, so the header keeps whatever size the view already had.
     */
    public static void bindGoalDetailBanner(SyravoBanner syravoBanner, VoidCallback onClick) {
        syravoBanner.setContentFromResources(R.string.find_out_more, R.string.explore_advanced_stats,
                R.drawable.pic_banner_man_with_telescope, R.color.banner_ad_goal_detail_to_advanced_stats_gradient_left,
                R.color.banner_ad_goal_detail_to_advanced_stats_gradient_right, false);
        syravoBanner.setOnClickListener(v -> onClick.run());
    }

    /**
     * The subtitle is two resolved strings joined by one space, with 300 formatted into the
     * second. No click listener is set here.
     */
    public static void bindEmojisBanner(SyravoBanner syravoBanner) {
        Context context = syravoBanner.getContext();
        syravoBanner.setContent(context.getString(R.string.crazy_for_emoji),
                context.getString(R.string.syravo_premium_contains) + " " +
                        context.getString(R.string.awesome_emojis_count_with_plus, 300),
                R.drawable.pic_banner_woman_smiling, R.color.banner_ad_emojis_gradient_left,
                R.color.banner_ad_emojis_gradient_right, true);
    }

    public static void bindGoalSuggestionBanner(SyravoBanner bannerView, VoidCallback onClick) {
        bannerView.setContentFromResources(R.string.feeling_determined, R.string.turn_any_activity_into_goal,
                R.drawable.pic_banner_woman_muscle, R.color.banner_ad_advanced_stats_to_goal_gradient_left,
                R.color.banner_ad_advanced_stats_to_goal_gradient_right, false);
        // The listener is attached only when onClick is non-null; with null, this method sets
        // content only.
        if (onClick != null) {
            bannerView.setOnClickListener(v -> onClick.run());
        }
    }

    public static void bindCreateGoalBanner(SyravoBanner bannerView, VoidCallback onClick) {
        Context c = bannerView.getContext();
        // Reuses the goal suggestion banner's picture and gradient. The subtitle is the
        // description string followed by a space and the pointing emoji.
        bannerView.setContent(c.getString(R.string.goals_create_goal_header),
                c.getString(R.string.goals_create_goal_description) + " " + Emoji.POINTING_EMOJI,
                R.drawable.pic_banner_woman_muscle, R.color.banner_ad_advanced_stats_to_goal_gradient_left,
                R.color.banner_ad_advanced_stats_to_goal_gradient_right, false);
        if (onClick != null) {
            bannerView.setOnClickListener(v -> onClick.run());
        }
    }

    public static void bindYearlyReportBanner(SyravoBanner bannerView, VoidCallback onClick, VoidCallback onCloseClick) {
        Context c = bannerView.getContext();
        // The title gets a fixed suffix after a space. The click callback is always registered,
        // while the close button is shown, and handed onCloseClick, only when that callback is
        // non-null.
        bannerView.setContent(c.getString(R.string.yearly_report) + " 2020",
                c.getString(R.string.your_year_in_charts),
                R.drawable.pic_banner_man_reading, R.color.banner_ad_yearly_report_gradient_left,
                R.color.banner_ad_yearly_report_gradient_right, false);
        bannerView.setOnClickListener(v -> onClick.run());

        if (onCloseClick != null) {
            bannerView.setCloseButtonVisible(onCloseClick);
        }
    }
}
