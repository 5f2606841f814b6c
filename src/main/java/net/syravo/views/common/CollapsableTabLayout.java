/*
 * A TabLayout whose tabs use a two-line custom view bound to LabelProvider items and share a
 * common width. It shrinks to a shorter height with a thinner indicator once the watched scroll
 * position passes a threshold. The tabs must already exist when applyTabItems runs, because it
 * binds item i to tab i, inflates the views and sizes them; attachTabListener then colors the tabs
 * and refreshes them on every selection. showSecondLine is shared state: selection, collapsing and
 * updateSelectedSecondLine each set it, and updateSecondLineVisibility applies it.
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
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;

public class CollapsableTabLayout extends TabLayout implements ScrollViewWithScrollListener.OnScrollListener {

    /**
     * Indexed by tab position; each entry is also stored as its tab's tag.
     */
    private LabelProvider[] tabItems;

    private OnTabSelectedListener tabSelectedListener;

    /**
     * Width applied to every tab view. It only grows, so tabs never shrink once a longer label has
     * been measured.
     */
    private int maxTabWidth;

    private int collapseThreshold = 0;
    private int normalHeight = 0;
    private int collapsedHeight = 0;
    private int indicatorHeight = 0;
    private int smallIndicatorHeight = 0;

    private boolean showSecondLine = true;
    private boolean showSecondLineOnSelectedOnly = false;
    private boolean showSecondLineAfterSelection = true;

    public CollapsableTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface TabSecondLineProvider<T extends LabelProvider> {
        String getSecondLine(T item);
    }

    /**
     * A position past the end is logged and returns null, leaving that tab untagged so later
     * title, width and visibility updates skip it.
     */
    private LabelProvider getTabItem(int position) {
        if (position > tabItems.length - 1) {
            RuntimeException e = new IndexOutOfBoundsException("Tab entity index out of bound!");
            AppLogger.logRuntimeError(e);
            return null;
        } else {
            return tabItems[position];
        }
    }

    private void inflateTabViews() {
        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                // Inflating against this layout without attaching gives the view layout params,
                // which updateTabWidths later edits.
                tab.setCustomView(LayoutInflater.from(getContext())
                        .inflate(R.layout.tab_view_two_lines, this, false));
                tab.setTag(getTabItem(i));
            }
        }
    }

    private void refreshTabColors() {
        int selectedPos = getSelectedTabPosition();

        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                View view = tab.getCustomView();
                if (view != null) {
                    // The selected tab uses always_white and always_white_70; the other tabs use
                    // always_white_50 and always_white_30.
                    int firstLineColor = ContextCompat.getColor(getContext(),
                            i == selectedPos ?
                                    R.color.always_white :
                            R.color.always_white_50);
                    int secondLineColor = ContextCompat.getColor(getContext(),
                            i == selectedPos ?
                                    R.color.always_white_70 :
                            R.color.always_white_30);

                    ((TextView) view.findViewById(R.id.first_line)).setTextColor(firstLineColor);
                    ((TextView) view.findViewById(R.id.second_line)).setTextColor(secondLineColor);
                }
            }
        }

        // Each selection resets the second-line flag to the configured value and rewrites the
        // selected tab's labels from its item, replacing any text set by updateSelectedSecondLine.
        showSecondLine = showSecondLineAfterSelection;
        updateSecondLineVisibility();
        updateTabTitle(selectedPos);
        updateTabWidths();
    }

    private void updateSecondLineVisibility() {
        int selectedPos = getSelectedTabPosition();
        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                // This cast requires the custom view's root to be a LinearLayout.
                LinearLayout container = (LinearLayout) tab.getCustomView();
                if (container != null) {
                    if (tab.getTag() instanceof LabelProvider) {
                        TextView secondLine = container.findViewById(R.id.second_line);
                        // An empty second line is always hidden and the first line centred,
                        // whatever the flags say.
                        if (TextUtils.isEmpty(secondLine.getText())) {
                            container.setGravity(Gravity.CENTER);
                            secondLine.setVisibility(GONE);
                        } else if (showSecondLine) {
                            container.setGravity(Gravity.CENTER);

                            if (showSecondLineOnSelectedOnly) {
                                if (selectedPos == i) {
                                    secondLine.setVisibility(VISIBLE);
                                } else {
                                    // INVISIBLE keeps the line's space, so unselected tabs stay
                                    // the same height as the selected one.
                                    secondLine.setVisibility(INVISIBLE);
                                }
                            } else {
                                secondLine.setVisibility(VISIBLE);
                            }
                        } else {
                            // With the second line gone, the first line moves to the top, which
                            // suits the shorter collapsed height.
                            secondLine.setVisibility(GONE);
                            container.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        }
                    }
                }
            }
        }
    }

    private void updateTabWidths() {
        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                View view = tab.getCustomView();
                if (view != null) {
                    if (tab.getTag() instanceof LabelProvider) {
                        // Measuring with two zero specs (UNSPECIFIED) yields each view's natural
                        // width.
                        view.measure(0, 0);
                        maxTabWidth = Math.max(maxTabWidth, view.getMeasuredWidth());
                    }
                }
            }
        }

        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                LinearLayout container = (LinearLayout) tab.getCustomView();
                if (container != null) {
                    // Only layout params change here; the new widths appear at the next layout
                    // pass, which applyTabHeights requests.
                    container.getLayoutParams().width = maxTabWidth;
                }
            }
        }
    }

    private void applyTabHeights(int tabHeight, int indicatorHeight) {
        // Requires this layout to already have layout params, which means it must be inside a
        // parent.
        getLayoutParams().height = tabHeight;
        setSelectedTabIndicatorHeight(indicatorHeight);
        updateSecondLineVisibility();
        requestLayout();
    }

    private void updateAllTabTitles() {
        for (int i = 0; i < getTabCount(); i++) {
            updateTabTitle(i);
        }
    }

    private void updateTabTitle(int i) {
        TabLayout.Tab tab = getTabAt(i);
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                Object tabItem = tab.getTag();
                if (tabItem instanceof LabelProvider) {
                    LabelProvider entity = (LabelProvider) tabItem;

                    ((TextView) view.findViewById(R.id.first_line))
                            .setText(entity.getSubtitle(getContext()));
                    ((TextView) view.findViewById(R.id.second_line))
                            .setText(entity.getTitle(getContext()));
                }
            }
        }
    }

    public void setTabItems(LabelProvider[] tabItems) {
        applyTabItems(tabItems, getResources().getDimensionPixelSize(R.dimen.collapse_tab_threshold));
    }

    public void applyTabItems(LabelProvider[] tabItems, int collapseThreshold) {
        this.tabItems = tabItems;
        this.collapseThreshold = collapseThreshold;
        this.normalHeight = getResources().getDimensionPixelSize(R.dimen.collapse_tab_normal_height);
        this.collapsedHeight = getResources().getDimensionPixelSize(R.dimen.collapse_tab_collapsed_height);
        this.indicatorHeight = getResources().getDimensionPixelSize(R.dimen.tab_header_indicator_height);
        this.smallIndicatorHeight = getResources().getDimensionPixelSize(R.dimen.tab_header_indicator_small_height);

        setBackgroundColor(ContextCompat.getColor(getContext(), ColorPalette.getCurrent().getPrimaryColor()));
        setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.tab_indicator));
        setTabMode(getResources().getBoolean(R.bool.collapsable_tab_scrollable) ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        setSelectedTabIndicatorHeight(indicatorHeight);

        // In scrollable mode each tab starts at an equal share of the screen width, so 1080 px
        // over 3 tabs gives 360. In fixed mode the width starts at 0 and follows the widest tab.
        // The division needs at least one tab.
        this.maxTabWidth = getTabMode() == TabLayout.MODE_SCROLLABLE ?
                (Resources.getSystem().getDisplayMetrics().widthPixels / getTabCount()) :
                0;

        inflateTabViews();
        updateAllTabTitles();
        updateTabWidths();
        applyTabHeights(normalHeight, indicatorHeight);
    }

    public void attachTabListener() {
        // Tabs are colored at once and again on every selection; the null check keeps repeated
        // calls from adding a second listener.
        refreshTabColors();
        if (tabSelectedListener == null) {
            tabSelectedListener = new OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    refreshTabColors();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Ignored
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Ignored
                }
            };

            addOnTabSelectedListener(tabSelectedListener);
        }
    }

    public <T extends LabelProvider> void updateSelectedSecondLine(TabSecondLineProvider<T> tabSecondLineProvider) {
        int selectedPos = getSelectedTabPosition();
        for (int i = 0; i < getTabCount(); i++) {
            if (i == selectedPos) {
                TabLayout.Tab tab = getTabAt(i);
                if (tab != null) {
                    LinearLayout container = (LinearLayout) tab.getCustomView();
                    if (container != null) {
                        Object tabItem = tab.getTag();
                        if (tabItem instanceof LabelProvider) {
                            ((TextView) container.findViewById(R.id.second_line))
                                    .setText(tabSecondLineProvider.getSecondLine((T) tabItem));
                        }
                    }
                }
            }
        }

        // Forces the second line on, then re-measures, since the new text may widen the tab.
        showSecondLine = true;
        updateTabWidths();
        updateSecondLineVisibility();
    }

    public void setCollapsed(boolean collapsed) {
        if (collapsed) {
            showSecondLine = false;
            // Collapsing hides the second line and uses the collapsed height with the small
            // indicator; expanding restores the normal height, the normal indicator and the second
            // line.
            applyTabHeights(collapsedHeight, smallIndicatorHeight);
        } else {
            showSecondLine = true;
            applyTabHeights(normalHeight, indicatorHeight);
        }
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Only threshold crossings change state. With a threshold of 100, 90→110 collapses, 110→90
        // expands and 120→130 does nothing; a report of 0 after 0 expands, which covers the top
        // position.
        if (y >= collapseThreshold && oldY < collapseThreshold) {
            setCollapsed(true);
        } else if (y < collapseThreshold && oldY >= collapseThreshold) {
            setCollapsed(false);
        } else if (y == 0 && oldY == 0) {
            setCollapsed(false);
        }
    }

    public void setShowSecondLineAfterTabSelection(boolean show) {
        // Read at the next tab selection.
        this.showSecondLineAfterSelection = show;
    }

    public void setShowSecondLineOnSelectedTabOnly(boolean show) {
        // Read at the next visibility update.
        this.showSecondLineOnSelectedOnly = show;
    }
}
