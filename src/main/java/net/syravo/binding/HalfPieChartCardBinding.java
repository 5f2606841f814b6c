/*
 * Binds a card layout rooted in a ShadowCardRelativeLayout that shows a HalfPieChart with a stats
 * container and a total text. bind checks nine children in a fixed order and passes the
 * bottom_button view to ShareButtonBinding.bind. It returns a binding exposing the chart, the mood
 * stats container and the total text. Any absent child ends in a NullPointerException that names
 * it.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.charts.HalfPieChart;
import net.syravo.views.common.ShadowCardRelativeLayout;

public final class HalfPieChartCardBinding implements ViewBinding {

    private final ShadowCardRelativeLayout root;

    /**
     * Looked up under mood_count_half_pie_chart, not under an id named chart.
     */
    public final HalfPieChart chart;

    public final LinearLayout moodStatsView;

    /**
     * Comes from the text_total_number_of_moods id.
     */
    public final TextView totalMoodsText;

    private HalfPieChartCardBinding(
            ShadowCardRelativeLayout root,
            ShareButtonBinding bottomButton,
            TextView cardHeader,
            TextView subHeader,
            LinearLayout content,
            HalfPieChart chart,
            LinearLayout moodStatsView,
            RelativeLayout shareableView,
            TextView textTapOnMood,
            TextView totalMoodsText) {
        this.root = root;
        this.chart = chart;
        this.moodStatsView = moodStatsView;
        this.totalMoodsText = totalMoodsText;
    }

    @Override
    public ShadowCardRelativeLayout getRoot() {
        return root;
    }

    public static HalfPieChartCardBinding bind(View rootView) {
        // Carries the id being looked up. On the first null lookup, control leaves the labeled
        // block with id unchanged, so the throw reports that view; for example, card_sub_header
        // when only the sub header is missing.
        int id;
        missingId:
        {
            id = R.id.bottom_button;
            ShareButtonBinding bottomButton;
            View bottomButton$;
            if ((bottomButton$ = rootView.findViewById(id)) != null) {
                // The share button view is bound right after it is found, so
                // ShareButtonBinding.bind runs even if a later lookup fails and this binding is
                // never built.
                bottomButton = ShareButtonBinding.bind(bottomButton$);
                id = R.id.card_header;
                TextView cardHeader;
                if ((cardHeader = rootView.findViewById(id)) != null) {
                    id = R.id.card_sub_header;
                    TextView subHeader;
                    if ((subHeader = rootView.findViewById(id)) != null) {
                        id = R.id.content;
                        LinearLayout content;
                        if ((content = rootView.findViewById(id)) != null) {
                            id = R.id.mood_count_half_pie_chart;
                            HalfPieChart chart;
                            if ((chart = rootView.findViewById(id)) != null) {
                                id = R.id.mood_stats_view;
                                LinearLayout moodStatsView;
                                if ((moodStatsView = rootView.findViewById(id)) != null) {
                                    id = R.id.shareable_view;
                                    RelativeLayout shareableView;
                                    if ((shareableView = rootView.findViewById(id)) != null) {
                                        id = R.id.text_tap_on_mood;
                                        TextView textTapOnMood;
                                        if ((textTapOnMood = rootView.findViewById(id)) != null) {
                                            id = R.id.text_total_number_of_moods;
                                            TextView totalMoodsText;
                                            if ((totalMoodsText = rootView.findViewById(id)) != null) {
                                                // Requires the root to be a
                                                // ShadowCardRelativeLayout; otherwise the cast
                                                // throws ClassCastException, after every child
                                                // lookup has already passed.
                                                return new HalfPieChartCardBinding((ShadowCardRelativeLayout) rootView, bottomButton, cardHeader, subHeader, content, chart, moodStatsView, shareableView, textTapOnMood, totalMoodsText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
