/*
 * Binds a ShadowCardRelativeLayout card made of a share button include, header texts, a content
 * container, a mood-group include, a shareable RelativeLayout and a YearInPixelsView. bind walks
 * seven IDs in order and turns the two includes into nested bindings as it meets them. It exposes
 * the sub-header, the mood-group binding and the pixel view.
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
import net.syravo.views.stats.common.YearInPixelsView;

public final class YearInPixelsCardBinding implements ViewBinding {
  private final ShadowCardRelativeLayout rootView;

  public final TextView cardSubHeader;

  /**
   * Built from the mood_group_counts subtree by MoodGroupStatsBinding.bind, so its views are
   * reached through this nested binding rather than from the card root.
   */
  public final MoodGroupStatsBinding moodGroupCounts;

  public final YearInPixelsView yearInPixelsView;

  private YearInPixelsCardBinding(ShadowCardRelativeLayout rootView, ShareButtonBinding bottomButton,
      TextView cardHeader, TextView cardSubHeader, LinearLayout content,
      MoodGroupStatsBinding moodGroupCounts, RelativeLayout shareableView,
      YearInPixelsView yearInPixelsView) {
    this.rootView = rootView;
    this.cardSubHeader = cardSubHeader;
    this.moodGroupCounts = moodGroupCounts;
    this.yearInPixelsView = yearInPixelsView;
  }

  @Override
  @NonNull
  public ShadowCardRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YearInPixelsCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_button;
      View bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }
      // The share button include is bound right after it is found, so anything
      // ShareButtonBinding.bind throws appears before card_header and the later IDs are checked.
      ShareButtonBinding binding_bottomButton = ShareButtonBinding.bind(bottomButton);

      id = R.id.card_header;
      TextView cardHeader = rootView.findViewById(id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.card_sub_header;
      TextView cardSubHeader = rootView.findViewById(id);
      if (cardSubHeader == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.mood_group_counts;
      View moodGroupCounts = rootView.findViewById(id);
      if (moodGroupCounts == null) {
        break missingId;
      }
      // Same early binding as above: a failure inside MoodGroupStatsBinding.bind stops the walk
      // before shareable_view and year_in_pixels_view are looked up.
      MoodGroupStatsBinding binding_moodGroupCounts = MoodGroupStatsBinding.bind(moodGroupCounts);

      id = R.id.shareable_view;
      RelativeLayout shareableView = rootView.findViewById(id);
      if (shareableView == null) {
        break missingId;
      }

      id = R.id.year_in_pixels_view;
      YearInPixelsView yearInPixelsView = rootView.findViewById(id);
      if (yearInPixelsView == null) {
        break missingId;
      }

      // The cast to ShadowCardRelativeLayout comes last, so a missing ID is reported before a
      // wrong root type could throw ClassCastException.
      return new YearInPixelsCardBinding((ShadowCardRelativeLayout) rootView, binding_bottomButton,
          cardHeader, cardSubHeader, content, binding_moodGroupCounts, shareableView,
          yearInPixelsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
