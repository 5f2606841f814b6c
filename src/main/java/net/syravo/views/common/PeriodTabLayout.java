/*
 * A TabLayout whose tabs each show a period name with a dates line beneath it, driven by an array
 * of Period objects given to setPeriods after the tabs exist. setPeriods reads sizes and colours,
 * inflates a custom view for every tab and tags it with its Period, fills in the text, gives all
 * tabs one shared width and applies the normal height. As a scroll listener it switches between a
 * normal and a collapsed height whenever the scroll position crosses a threshold, hiding the dates
 * while collapsed. setupTabSelectionListener recolours the tabs and resets the dates on each
 * selection. updateSelectedDates swaps the selected tab's dates for a custom start and end range.
 */
package net.syravo.views.common;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import net.syravo.R;
import net.syravo.model.periods.Period;
import net.syravo.theme.ColorPalette;

import unnamed.Logger;

public class PeriodTabLayout extends TabLayout implements ScrollViewWithScrollListener.OnScrollListener {

    /**
     * Indexed by tab position: tab i is tagged with periods[i], or with Period.getDefault() when
     * the array is shorter than the tab count.
     */
    private Period[] periods;

    // Scroll listener
    private int normalHeight = 0;
    private int collapsedHeight = 0;
    /**
     * Set to the normal tab height, so the layout collapses once the content has scrolled by one
     * full tab height.
     */
    private int scrollThreshold = 0;

    private int indicatorHeight = 0;
    /**
     * Indicator heights for the expanded and the collapsed state, used together with normalHeight
     * and collapsedHeight.
     */
    private int indicatorSmallHeight = 0;

    // Settings
    private boolean datesVisible = true;
    /**
     * When true, dates show only on the selected tab; other tabs get INVISIBLE dates so their
     * names stay aligned with the selected one.
     */
    private boolean showDatesOnSelectedOnly = false;
    /**
     * Value that datesVisible is reset to on every selection refresh, overriding whatever state
     * scrolling left it in.
     */
    private boolean showDatesAfterSelection = true;
    /**
     * Shared width for every tab view; updateTabWidths only ever raises it, so tabs never shrink
     * after text changes.
     */
    private int tabWidth;

    private OnTabSelectedListener tabSelectedListener;

    public PeriodTabLayout(Context context) {
        super(context);
    }

    public PeriodTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeriodTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Switch to state with small
        if (y >= scrollThreshold && oldY < scrollThreshold) {
            datesVisible = false;
            setTabHeights(collapsedHeight, indicatorSmallHeight);

            // Switch to state with big
        } else if (y < scrollThreshold && oldY >= scrollThreshold) {
            datesVisible = true;
            setTabHeights(normalHeight, indicatorHeight);
        }
    }

    private void setTabHeights(int height, int tabIndicatorHeight) {
        // Writes into the existing layout params, so the view must already have a parent;
        // requestLayout is needed because changing params directly does not trigger a new layout.
        getLayoutParams().height = height;
        setSelectedTabIndicatorHeight(tabIndicatorHeight);
        // Runs before the relayout so the dates are hidden or shown to match the new height in the
        // same pass.
        updateDatesVisibility();
        requestLayout();
    }

    /**
     * Main method to setup all the logic for this tab layout.
     * <p/>
     * Call this method after you added all tabs!
     */
    public void setPeriods(Period[] periods) {
        this.periods = periods;

        // Setup height
        scrollThreshold = getResources().getDimensionPixelSize(R.dimen.period_tab_normal_height);
        normalHeight = getResources().getDimensionPixelSize(R.dimen.period_tab_normal_height);
        collapsedHeight = getResources().getDimensionPixelSize(R.dimen.period_tab_collapsed_height);
        indicatorHeight = getResources().getDimensionPixelSize(R.dimen.tab_header_indicator_height);
        indicatorSmallHeight = getResources().getDimensionPixelSize(
                R.dimen.tab_header_indicator_small_height
        );

        // Background color
        setBackgroundColor(ContextCompat.getColor(getContext(), ColorPalette.getCurrent().getPrimaryColor()));

        // Indicator
        setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.tab_indicator));

        // Check if scrollable
        boolean isScrollable = getResources().getBoolean(R.bool.period_scrollable_tabs);
        setTabMode(isScrollable ? MODE_SCROLLABLE : MODE_FIXED);
        setSelectedTabIndicatorHeight(indicatorHeight);

        // In scrollable mode each tab starts at screen width divided by tab count, so at least one
        // tab is required; for example 1080 / 4 gives 270. In fixed mode it starts at 0 and the
        // widest measured tab wins.
        tabWidth = (getTabMode() == MODE_SCROLLABLE) ? Resources.getSystem().getDisplayMetrics().widthPixels / getTabCount() : 0;

        // Order matters: custom views and tags must exist before text is filled, widths are
        // measured from the filled text, and heights come last.
        addTabViews();
        updateAllTabDates();
        updateTabWidths();
        setTabHeights(normalHeight, indicatorHeight);
    }

    public void setShowDatesAfterTabSelection(boolean showDatesAfterTabSelection) {
        showDatesAfterSelection = showDatesAfterTabSelection;
    }

    public void setShowDatesOnSelectedTabOnly(boolean showDatesOnSelectedTabOnly) {
        showDatesOnSelectedOnly = showDatesOnSelectedTabOnly;
    }

    private Period getPeriod(int index) {
        // Only the upper bound is checked; a short array is logged and falls back to the default
        // period.
        if (index > periods.length - 1) {
            Logger.log("Period index out of bound!");
            return Period.getDefault();
        }

        return periods[index];
    }

    private void updateTabDates(int index) {
        Tab tab = getTabAt(index);
        if (tab != null) {
            View tabView = tab.getCustomView();
            if (tabView != null) {
                Object tag = tab.getTag();

                // Tabs whose tag is not a Period are skipped here and in every other per-tab
                // method.
                if (tag instanceof Period) {
                    Period period = (Period) tag;

                    // Set name
                    TextView nameView = tabView.findViewById(R.id.period_name);
                    nameView.setText(period.getName());

                    // Default dates text of the period
                    String datesText = period.getDatesText(getContext());

                    // Set dates
                    TextView datesView = tabView.findViewById(R.id.period_dates);
                    datesView.setText(datesText);
                }
            }
        }
    }

    private void updateAllTabDates() {
        for (int i = 0; i < getTabCount(); i++) {
            updateTabDates(i);
        }
    }

    private void addTabViews() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                // Inflating with this as root but not attaching gives the view layout params,
                // which updateTabWidths writes to.
                View tabView = LayoutInflater.from(getContext()).inflate(
                        R.layout.tab_view_period_with_dates,
                        this,
                        false
                );

                tab.setCustomView(tabView);
                // This tag is what the other methods check with instanceof to find the period
                // behind a tab.
                tab.setTag(getPeriod(i));
            }
        }
    }

    private void refreshTabAppearance() {
        int selectedTabIndex = getSelectedTabPosition();

        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                View tabView = tab.getCustomView();

                if (tabView != null) {
                    // Color
                    int nameColorId = (i == selectedTabIndex) ? R.color.always_white : R.color.always_white_50;
                    int nameColor = ContextCompat.getColor(getContext(), nameColorId);

                    int datesColorId = (i == selectedTabIndex) ? R.color.always_white_70 : R.color.always_white_30;
                    int datesColor = ContextCompat.getColor(getContext(), datesColorId);

                    TextView nameView = tabView.findViewById(R.id.period_name);
                    nameView.setTextColor(nameColor);
                    TextView datesView = tabView.findViewById(R.id.period_dates);
                    datesView.setTextColor(datesColor);
                }
            }
        }

        // Default visibility
        datesVisible = showDatesAfterSelection;
        updateDatesVisibility();

        // Default text in dates
        updateTabDates(selectedTabIndex);

        // Widths are measured again because the dates text may have changed length.
        updateTabWidths();
    }

    /**
     * Each call refreshes appearance, but the listener is created and added only on the first
     * call.
     */
    public void setupTabSelectionListener() {
        refreshTabAppearance();

        if (tabSelectedListener == null) {
            tabSelectedListener = new OnTabSelectedListener() {
                @Override
                public void onTabSelected(Tab tab) {
                    refreshTabAppearance();
                }

                @Override
                public void onTabUnselected(Tab tab) {
                }

                @Override
                public void onTabReselected(Tab tab) {
                }
            };

            addOnTabSelectedListener(tabSelectedListener);
        }
    }

    /**
     * The loop touches only the selected tab; the others keep their current dates text.
     */
    public void updateSelectedDates(long startDate, long endDate) {
        int selectedTabIndex = getSelectedTabPosition();

        for (int i = 0; i < getTabCount(); i++) {
            if (i != selectedTabIndex) {
                continue;
            }

            Tab tab = getTabAt(i);
            if (tab != null) {
                LinearLayout tabView = (LinearLayout) tab.getCustomView();
                if (tabView != null) {
                    Object tag = tab.getTag();
                    if (tag instanceof Period) {
                        Period period = (Period) tag;

                        TextView datesView = tabView.findViewById(R.id.period_dates);
                        datesView.setText(period.getDatesText(getContext(), startDate, endDate));
                    }
                }
            }
        }

        // Forces the dates to show even while collapsed, until the next threshold crossing or
        // selection.
        datesVisible = true;
        updateTabWidths();
        updateDatesVisibility();
    }

    private void updateDatesVisibility() {
        int selectedTabIndex = getSelectedTabPosition();

        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                LinearLayout tabView = (LinearLayout) tab.getCustomView();
                if (tabView != null) {
                    Object tag = tab.getTag();
                    if (tag instanceof Period) {
                        TextView datesView = tabView.findViewById(R.id.period_dates);
                        // An empty dates string takes precedence over datesVisible: the dates are
                        // removed from layout and the name is centred.
                        if (TextUtils.isEmpty(datesView.getText())) {
                            // Empty dates. Hide text and align title to center
                            tabView.setGravity(Gravity.CENTER);
                            datesView.setVisibility(GONE);
                        } else if (datesVisible) {
                            // Dates visible. Align title to center
                            tabView.setGravity(Gravity.CENTER);

                            if (showDatesOnSelectedOnly) {
                                if (selectedTabIndex == i) {
                                    datesView.setVisibility(VISIBLE);
                                } else {
                                    // INVISIBLE keeps the dates' space, so unselected names stay
                                    // at the same height as the selected one.
                                    datesView.setVisibility(INVISIBLE);
                                }
                            } else {
                                datesView.setVisibility(VISIBLE);
                            }
                        } else {
                            // Dates are not visible. Hide it and align title to top
                            datesView.setVisibility(GONE);
                            // Collapsed state: the dates take no space and the name is pinned to
                            // the top of the shorter tab.
                            tabView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        }
                    }
                }
            }
        }
    }

    private void updateTabWidths() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    Object tag = tab.getTag();
                    if (tag instanceof Period) {
                        // UNSPECIFIED measures each view at its natural width, with no limit
                        // imposed by the tab strip.
                        tabView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                        // Taking the max against the current width means it only grows; starting
                        // at 270 with natural widths 200 and 310 gives 310 for every tab.
                        tabWidth = Math.max(tabWidth, tabView.getMeasuredWidth());
                    }
                }
            }
        }

        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                LinearLayout tabView = (LinearLayout) tab.getCustomView();
                // The same width is applied to every tab view, including tabs whose tag is not a
                // Period.
                if (tabView != null) tabView.getLayoutParams().width = tabWidth;
            }
        }
    }


}
