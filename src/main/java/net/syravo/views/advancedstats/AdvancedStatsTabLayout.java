/*
 * Turns the tab strip into one custom two-line tab per period, named and dated from the DateRange
 * that PeriodUtil gives for each position. It gives every tab the width of the widest one. It
 * shrinks or grows as the scroll view it listens to crosses a threshold. setupTabs must run first:
 * it caches the pixel sizes and creates the custom views, and the color, date and height code
 * skips any tab that has no custom view.
 */
package net.syravo.views.advancedstats;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import net.syravo.R;
import net.syravo.g.advancedstats.PeriodUtil;
import net.syravo.stats2.DateRange;
import net.syravo.theme.ColorPalette;
import net.syravo.views.common.ScrollViewWithScrollListener;

public class AdvancedStatsTabLayout extends TabLayout implements ScrollViewWithScrollListener.OnScrollListener {

    /**
     * These stay 0 until setupTabs reads them from dimension resources.
     */
    private int expandedTabHeight = 0;
    private int collapsedTabHeight = 0;
    private int normalTabHeight = 0;
    private int indicatorHeight = 0;
    private int smallIndicatorHeight = 0;

    /**
     * Kept so that attachColorListener registers the recoloring listener at most once, however
     * often it is called.
     */
    private OnTabSelectedListener tabSelectedListener;

    public AdvancedStatsTabLayout(Context context) {
        super(context);
    }

    public AdvancedStatsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedStatsTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A tab with empty date text is always centered with the date line gone, whatever isVisible
     * says. A tab that has dates is centered while they show and aligned top-center while they are
     * hidden.
     */
    private void updateDatesVisibility(boolean isVisible) {
        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                // The cast needs the root of tab_view_advanced_stats to be a LinearLayout, because
                // setGravity is called on it.
                LinearLayout tabView = (LinearLayout) tab.getCustomView();
                if (tabView != null) {
                    Object tag = tab.getTag();
                    if (tag instanceof DateRange) {
                        TextView datesView = tabView.findViewById(R.id.period_dates);
                        if (TextUtils.isEmpty(datesView.getText())) {
                            tabView.setGravity(Gravity.CENTER);
                            datesView.setVisibility(GONE);
                        } else if (isVisible) {
                            tabView.setGravity(Gravity.CENTER);
                            datesView.setVisibility(VISIBLE);
                        } else {
                            datesView.setVisibility(GONE);
                            tabView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                        }
                    }
                }
            }
        }
    }

    /**
     * This inflates a fresh custom view for every tab, replacing any earlier one, and measures
     * each to find the widest. In scrollable mode the starting width is the screen width split
     * across the tabs, so no tab is narrower than that share. For example, a 1080 px screen with 4
     * tabs starts at 270, and tabs measuring 200 and 310 make every tab 310 px wide.
     */
    private void equalizeTabWidths() {
        int maxWidthPx = 0;

        if (getTabMode() == MODE_SCROLLABLE) {
            maxWidthPx = Resources.getSystem().getDisplayMetrics().widthPixels / getTabCount();
        }

        // Measure all tabs to find the widest one
        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_view_advanced_stats, this, false);
                tab.setCustomView(tabView);
                // The period comes from the tab position, so tab order must match PeriodUtil
                // positions.
                tab.setTag(PeriodUtil.fromIndex(i));

                Object tag = tab.getTag();
                if (tag instanceof DateRange) {
                    DateRange period = (DateRange) tag;

                    TextView periodNameView = tabView.findViewById(R.id.period_name);
                    periodNameView.setText(period.getSubtitle(getContext()));

                    String dateText = period.getRangeText(getContext());
                    TextView periodDatesView = tabView.findViewById(R.id.period_dates);
                    periodDatesView.setText(dateText);

                    // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the
                    // content's natural width.
                    tabView.measure(0, 0);
                    maxWidthPx = Math.max(maxWidthPx, tabView.getMeasuredWidth());
                }
            }
        }

        // Apply the widest width to all tabs
        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                LinearLayout tabView = (LinearLayout) tab.getCustomView();
                if (tabView != null) {
                    ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
                    // Only the params object changes here; setupTabs then calls applyHeight, whose
                    // requestLayout makes the new width take effect.
                    layoutParams.width = maxWidthPx;
                }
            }
        }
    }

    /**
     * The selected tab gets the always_white and always_white_70 colors, and every other tab gets
     * always_white_50 and always_white_30. If nothing is selected the position is -1, so every tab
     * gets the unselected pair.
     */
    private void updateTabColors() {
        int selectedPosition = getSelectedTabPosition();

        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    int periodNameColor = ContextCompat.getColor(getContext(),
                            i == selectedPosition ? R.color.always_white : R.color.always_white_50);
                    int periodDatesColor = ContextCompat.getColor(getContext(),
                            i == selectedPosition ? R.color.always_white_70 : R.color.always_white_30);

                    TextView periodNameView = tabView.findViewById(R.id.period_name);
                    periodNameView.setTextColor(periodNameColor);

                    TextView periodDatesView = tabView.findViewById(R.id.period_dates);
                    periodDatesView.setTextColor(periodDatesColor);
                }
            }
        }
    }

    /**
     * The tab mode is set from a boolean resource before equalizeTabWidths reads it. The strip
     * then starts expanded, with its dates shown.
     */
    public void setupTabs() {
        normalTabHeight = getResources().getDimensionPixelSize(R.dimen.advanced_stats_tab_normal_height);
        expandedTabHeight = getResources().getDimensionPixelSize(R.dimen.advanced_stats_tab_normal_height);
        collapsedTabHeight = getResources().getDimensionPixelSize(R.dimen.advanced_stats_tab_collapsed_height);
        indicatorHeight = getResources().getDimensionPixelSize(R.dimen.tab_header_indicator_height);
        smallIndicatorHeight = getResources().getDimensionPixelSize(R.dimen.tab_header_indicator_small_height);

        setBackgroundColor(ContextCompat.getColor(getContext(), ColorPalette.getCurrent().getPrimaryColor()));
        setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.tab_indicator));
        int tabMode = getResources().getBoolean(R.bool.advanced_stats_scrollable_tabs ) ? MODE_SCROLLABLE : MODE_FIXED;
        setTabMode(tabMode);
        setSelectedTabIndicatorHeight(indicatorHeight);

        equalizeTabWidths();
        applyHeight(expandedTabHeight, indicatorHeight, true);
    }

    /**
     * This recolors at once, so it should follow setupTabs. Only onTabSelected reacts, which also
     * repaints the old tab, because updateTabColors sweeps them all.
     */
    public void attachColorListener() {

        updateTabColors();

        if (tabSelectedListener == null) {
            tabSelectedListener = new OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    updateTabColors();
                }
                @Override public void onTabUnselected(TabLayout.Tab tab) {}
                @Override public void onTabReselected(TabLayout.Tab tab) {}
            };
            addOnTabSelectedListener(tabSelectedListener);
        }
    }

    /**
     * This acts only when the vertical offset crosses normalTabHeight. With 120, scrolling from
     * 100 to 130 collapses the tabs, 130 to 150 does nothing, and 130 to 110 expands them.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (t >= normalTabHeight && oldt < normalTabHeight) {
            applyHeight(collapsedTabHeight, smallIndicatorHeight, false);
        } else if (t < normalTabHeight && oldt >= normalTabHeight) {
            applyHeight(expandedTabHeight, indicatorHeight, true);
        }
    }

    /**
     * This writes this view's height into its own layout params, then requests a layout so the new
     * height and the date changes get measured.
     */
    private void applyHeight(int tabHeight, int indicatorHeight, boolean isDateVisible) {
        getLayoutParams().height = tabHeight;
        setSelectedTabIndicatorHeight(indicatorHeight);
        updateDatesVisibility(isDateVisible);
        requestLayout();
    }
}
