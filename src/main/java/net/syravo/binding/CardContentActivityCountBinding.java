/*
 * Builds or wraps the activity-count card, a LinearLayout root that must contain a LinearLayout
 * under id tag_stats_view. inflate creates the layout, optionally adds it to the parent, and then
 * calls bind. bind checks that single id and exposes the inner layout as tagStatsView.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class CardContentActivityCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById also checks the view it is called on, so this may be the root itself if the root
   * carries tag_stats_view.
   */
  @NonNull
  public final LinearLayout tagStatsView;

  private CardContentActivityCountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tagStatsView) {
    this.rootView = rootView;
    this.tagStatsView = tagStatsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContentActivityCountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated card as the return value; parent only supplies layout
    // params unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.card_content_activity_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardContentActivityCountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tag_stats_view;
      LinearLayout tagStatsView;
      tagStatsView = rootView.findViewById(id);
      if (tagStatsView == null) {
        break missingId;
      }

      // Both casts must hold: the view under tag_stats_view and the root must each be a
      // LinearLayout.
      return new CardContentActivityCountBinding((LinearLayout) rootView, tagStatsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
