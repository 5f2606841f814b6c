/*
 * Binds a tab bar whose root is a LinearLayout holding a background, a shadow and four tabs. Each
 * tab is itself an icon-and-label row. bind finds each tab view and immediately binds it through
 * IconLabelBinding, nesting those bindings in this one. A missing top-level view stops bind with a
 * NullPointerException naming its id.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class MainTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final View shadow;

  @NonNull
  public final IconLabelBinding tabCalendar;

  @NonNull
  public final IconLabelBinding tabEntries;

  @NonNull
  public final IconLabelBinding tabMore;

  @NonNull
  public final IconLabelBinding tabStats;

  private MainTabsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
      @NonNull View shadow, @NonNull IconLabelBinding tabCalendar,
      @NonNull IconLabelBinding tabEntries, @NonNull IconLabelBinding tabMore,
      @NonNull IconLabelBinding tabStats) {
    this.rootView = rootView;
    this.background = background;
    this.shadow = shadow;
    this.tabCalendar = tabCalendar;
    this.tabEntries = tabEntries;
    this.tabMore = tabMore;
    this.tabStats = tabStats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id; the error below names it.
    int id;
    missingId: {
      LinearLayout background = rootView.findViewById(R.id.background);
      if (background == null) {
        id = R.id.background;
        break missingId;
      }
      View shadow = rootView.findViewById(R.id.shadow);
      if (shadow == null) {
        id = R.id.shadow;
        break missingId;
      }
      // Each tab is found as a plain View and then bound on its own, so the shared ids icon and
      // label resolve inside that tab. A lookup from this root would always find the first tab's
      // icon.
      View tabCalendar = rootView.findViewById(R.id.tab_calendar);
      if (tabCalendar == null) {
        id = R.id.tab_calendar;
        break missingId;
      }
      // A tab missing its icon or label throws from IconLabelBinding.bind, and the message names
      // icon or label rather than tab_calendar. That bind also casts the tab to RelativeLayout.
      IconLabelBinding binding_tabCalendar = IconLabelBinding.bind(tabCalendar);
      View tabEntries = rootView.findViewById(R.id.tab_entries);
      if (tabEntries == null) {
        id = R.id.tab_entries;
        break missingId;
      }
      IconLabelBinding binding_tabEntries = IconLabelBinding.bind(tabEntries);
      View tabMore = rootView.findViewById(R.id.tab_more);
      if (tabMore == null) {
        id = R.id.tab_more;
        break missingId;
      }
      IconLabelBinding binding_tabMore = IconLabelBinding.bind(tabMore);
      View tabStats = rootView.findViewById(R.id.tab_stats);
      if (tabStats == null) {
        id = R.id.tab_stats;
        break missingId;
      }
      IconLabelBinding binding_tabStats = IconLabelBinding.bind(tabStats);
      // Tabs are bound in the order calendar, entries, more, stats. A failure in an earlier tab
      // stops bind before later tabs are looked up.
      return new MainTabsBinding((LinearLayout) rootView, background, shadow, binding_tabCalendar,
          binding_tabEntries, binding_tabMore, binding_tabStats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
