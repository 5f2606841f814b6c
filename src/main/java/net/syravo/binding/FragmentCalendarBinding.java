/*
 * Builds or wraps the calendar screen, rooted at a ScrollView, and exposes its advanced-stats
 * button, calendar table, combo box, mood group stats block, no-entries picture layout and scroll
 * view. inflate creates the layout, optionally adds it to the parent, and then calls bind. bind
 * checks six ids in order. The mood_group_stats_view is handed to MoodGroupStatsBinding.bind,
 * which checks its own ten ids and throws the same way, so a failure in the stats block also
 * surfaces from this bind.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.ComboBox;
import net.syravo.views.custom.RectangleButton;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RectangleButton advancedStatsButton;

  @NonNull
  public final TableLayout calendarView;

  @NonNull
  public final ComboBox comboBox;

  /**
   * This is the result of MoodGroupStatsBinding.bind, which casts the view under
   * mood_group_stats_view to LinearLayout, so that view must be one.
   */
  @NonNull
  public final MoodGroupStatsBinding moodGroupStats;

  @NonNull
  public final LinearLayout picNoEntries;

  /**
   * This is the same instance as the root, since both come from one cast of the view passed to
   * bind.
   */
  @NonNull
  public final ScrollView scrollView;

  private FragmentCalendarBinding(@NonNull ScrollView rootView,
      @NonNull RectangleButton advancedStatsButton, @NonNull TableLayout calendarView,
      @NonNull ComboBox comboBox, @NonNull MoodGroupStatsBinding moodGroupStats,
      @NonNull TextView noEntriesText, @NonNull LinearLayout picNoEntries,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.advancedStatsButton = advancedStatsButton;
    this.calendarView = calendarView;
    this.comboBox = comboBox;
    this.moodGroupStats = moodGroupStats;
    this.picNoEntries = picNoEntries;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the ScrollView itself is returned and then bound; parent provides
    // layout params only.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The id and field differ in word order: button_advanced_stats is held as
      // advancedStatsButton.
      id = R.id.button_advanced_stats;
      RectangleButton advancedStatsButton;
      advancedStatsButton = rootView.findViewById(id);
      if (advancedStatsButton == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      TableLayout calendarView;
      calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.combo_box;
      ComboBox comboBox;
      comboBox = rootView.findViewById(id);
      if (comboBox == null) {
        break missingId;
      }

      id = R.id.mood_group_stats_view;
      View moodGroupStatsView;
      moodGroupStatsView = rootView.findViewById(id);
      if (moodGroupStatsView == null) {
        break missingId;
      }
      MoodGroupStatsBinding binding_moodGroupStats;
      // A missing child inside the stats block is reported with that inner id, not with
      // mood_group_stats_view, and the remaining lookups here never run.
      binding_moodGroupStats = MoodGroupStatsBinding.bind(moodGroupStatsView);

      id = R.id.no_entries_text;
      TextView noEntriesText;
      noEntriesText = rootView.findViewById(id);
      if (noEntriesText == null) {
        break missingId;
      }

      id = R.id.pic_no_entries;
      LinearLayout picNoEntries;
      picNoEntries = rootView.findViewById(id);
      if (picNoEntries == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass; a root that is not a ScrollView throws
      // ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentCalendarBinding((ScrollView) rootView, advancedStatsButton, calendarView,
          comboBox, binding_moodGroupStats, noEntriesText, picNoEntries, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
