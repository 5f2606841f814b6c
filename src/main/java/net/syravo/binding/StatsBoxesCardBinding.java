/*
 * Binds a card tree rooted at a ShadowCardRelativeLayout and turns each included sub-layout into
 * its own binding. There are three TextValueBinding boxes and five TextValueBinding2 rows, and
 * bottom_button is wrapped with ShareButtonBinding. bind looks up each required ID in a fixed
 * order, wraps includes as it goes, and builds the object only if every lookup succeeds. Otherwise
 * it throws a NullPointerException naming the first missing ID. The stored fields give callers
 * typed access to the boxes, rows, header and a delimiter.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.ShadowCardRelativeLayout;
import net.syravo.views.custom.FitWidthAtBottomImageView;

public final class StatsBoxesCardBinding implements ViewBinding {
  @NonNull
  private final ShadowCardRelativeLayout rootView;

  /**
   * The three box fields share TextValueBinding, while the five row fields use TextValueBinding2,
   * so code that fills them works through the matching binding type.
   */
  @NonNull
  public final TextValueBinding boxActivities;

  @NonNull
  public final TextValueBinding boxEntries;

  @NonNull
  public final TextValueBinding boxWords;

  @NonNull
  public final TextView cardHeader;

  @NonNull
  public final View delimiterLongestBestDay;

  @NonNull
  public final TextValueBinding2 layoutAchievementsUnlocked;

  @NonNull
  public final TextValueBinding2 layoutBestDay;

  @NonNull
  public final TextValueBinding2 layoutBestMonth;

  @NonNull
  public final TextValueBinding2 layoutLongestBestDay;

  @NonNull
  public final TextValueBinding2 layoutMoodStability;

  private StatsBoxesCardBinding(@NonNull ShadowCardRelativeLayout rootView,
      @NonNull ShareButtonBinding bottomButton, @NonNull TextValueBinding boxActivities,
      @NonNull TextValueBinding boxEntries, @NonNull TextValueBinding boxWords,
      @NonNull TextView cardHeader, @NonNull View delimiterLongestBestDay,
      @NonNull TextValueBinding2 layoutAchievementsUnlocked,
      @NonNull TextValueBinding2 layoutBestDay, @NonNull TextValueBinding2 layoutBestMonth,
      @NonNull RelativeLayout layoutBoxes, @NonNull LinearLayout layoutBoxesInner,
      @NonNull RelativeLayout layoutContent, @NonNull TextValueBinding2 layoutLongestBestDay,
      @NonNull TextValueBinding2 layoutMoodStability, @NonNull LinearLayout layoutRows,
      @NonNull FitWidthAtBottomImageView picture, @NonNull RelativeLayout shareableView) {
    this.rootView = rootView;
    this.boxActivities = boxActivities;
    this.boxEntries = boxEntries;
    this.boxWords = boxWords;
    this.cardHeader = cardHeader;
    this.delimiterLongestBestDay = delimiterLongestBestDay;
    this.layoutAchievementsUnlocked = layoutAchievementsUnlocked;
    this.layoutBestDay = layoutBestDay;
    this.layoutBestMonth = layoutBestMonth;
    this.layoutLongestBestDay = layoutLongestBestDay;
    this.layoutMoodStability = layoutMoodStability;
  }

  @Override
  @NonNull
  public ShadowCardRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate method exists here: the caller supplies an inflated card whose root must be a
   * ShadowCardRelativeLayout and that contains every ID checked below.
   */
  @NonNull
  public static StatsBoxesCardBinding bind(@NonNull View rootView) {
    int id;
    // Each include is first found as a plain View and null-checked, then wrapped by its binding's
    // bind. Because the wrap comes after the check, a missing include is reported here under its
    // own ID.
    missingId: {
      // bottom_button is first in the sequence. For example, a tree that lacks both bottom_button
      // and picture reports bottom_button, since the first break ends the block.
      id = R.id.bottom_button;
      View bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }
      ShareButtonBinding binding_bottomButton = ShareButtonBinding.bind(bottomButton);

      id = R.id.box_activities;
      View boxActivities = rootView.findViewById(id);
      if (boxActivities == null) {
        break missingId;
      }
      TextValueBinding binding_boxActivities = TextValueBinding.bind(boxActivities);

      id = R.id.box_entries;
      View boxEntries = rootView.findViewById(id);
      if (boxEntries == null) {
        break missingId;
      }
      TextValueBinding binding_boxEntries = TextValueBinding.bind(boxEntries);

      id = R.id.box_words;
      View boxWords = rootView.findViewById(id);
      if (boxWords == null) {
        break missingId;
      }
      TextValueBinding binding_boxWords = TextValueBinding.bind(boxWords);

      id = R.id.card_header;
      TextView cardHeader = rootView.findViewById(id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.delimiter_longest_best_day;
      View delimiterLongestBestDay = rootView.findViewById(id);
      if (delimiterLongestBestDay == null) {
        break missingId;
      }

      // The five TextValueBinding2 rows follow the same check-then-wrap order, so each bind call
      // receives a view already known to exist.
      id = R.id.layout_achievements_unlocked;
      View layoutAchievementsUnlocked = rootView.findViewById(id);
      if (layoutAchievementsUnlocked == null) {
        break missingId;
      }
      TextValueBinding2 binding_layoutAchievementsUnlocked = TextValueBinding2.bind(layoutAchievementsUnlocked);

      id = R.id.layout_best_day;
      View layoutBestDay = rootView.findViewById(id);
      if (layoutBestDay == null) {
        break missingId;
      }
      TextValueBinding2 binding_layoutBestDay = TextValueBinding2.bind(layoutBestDay);

      id = R.id.layout_best_month;
      View layoutBestMonth = rootView.findViewById(id);
      if (layoutBestMonth == null) {
        break missingId;
      }
      TextValueBinding2 binding_layoutBestMonth = TextValueBinding2.bind(layoutBestMonth);

      id = R.id.layout_boxes;
      RelativeLayout layoutBoxes = rootView.findViewById(id);
      if (layoutBoxes == null) {
        break missingId;
      }

      id = R.id.layout_boxes_inner;
      LinearLayout layoutBoxesInner = rootView.findViewById(id);
      if (layoutBoxesInner == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_longest_best_day;
      View layoutLongestBestDay = rootView.findViewById(id);
      if (layoutLongestBestDay == null) {
        break missingId;
      }
      TextValueBinding2 binding_layoutLongestBestDay = TextValueBinding2.bind(layoutLongestBestDay);

      id = R.id.layout_mood_stability;
      View layoutMoodStability = rootView.findViewById(id);
      if (layoutMoodStability == null) {
        break missingId;
      }
      TextValueBinding2 binding_layoutMoodStability = TextValueBinding2.bind(layoutMoodStability);

      id = R.id.layout_rows;
      LinearLayout layoutRows = rootView.findViewById(id);
      if (layoutRows == null) {
        break missingId;
      }

      // A view that exists under picture but is not a FitWidthAtBottomImageView causes a
      // ClassCastException at this assignment instead of the missing-ID error.
      id = R.id.picture;
      FitWidthAtBottomImageView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.shareable_view;
      RelativeLayout shareableView = rootView.findViewById(id);
      if (shareableView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast assumes a
      // ShadowCardRelativeLayout root and throws ClassCastException for any other root type.
      return new StatsBoxesCardBinding((ShadowCardRelativeLayout) rootView, binding_bottomButton, binding_boxActivities, binding_boxEntries, binding_boxWords, cardHeader, delimiterLongestBestDay, binding_layoutAchievementsUnlocked, binding_layoutBestDay, binding_layoutBestMonth, layoutBoxes, layoutBoxesInner, layoutContent, binding_layoutLongestBestDay, binding_layoutMoodStability, layoutRows, picture, shareableView);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, so only the first missing view in the
    // lookup order is ever reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
