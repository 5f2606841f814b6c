/*
 * Wraps an existing LinearLayout that holds five group texts and five underline views, one pair
 * for each of awesome, awful, fugly, good and meh. bind checks all ten ids, texts first and then
 * underlines, and exposes only the five underlines as plain View fields. FragmentCalendarBinding
 * calls this bind on its mood_group_stats_view, so a failure here also surfaces from that bind.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class MoodGroupStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The underlines are typed as plain View, so any view type under an underline id is accepted
   * without a cast failure.
   */
  @NonNull
  public final View underlineAwesome;

  @NonNull
  public final View underlineAwful;

  @NonNull
  public final View underlineFugly;

  @NonNull
  public final View underlineGood;

  @NonNull
  public final View underlineMeh;

  /**
   * The five group texts must exist and be TextViews for bind to reach this constructor.
   */
  private MoodGroupStatsBinding(@NonNull LinearLayout rootView, @NonNull TextView groupAwesome,
      @NonNull TextView groupAwful, @NonNull TextView groupFugly, @NonNull TextView groupGood,
      @NonNull TextView groupMeh, @NonNull View underlineAwesome, @NonNull View underlineAwful,
      @NonNull View underlineFugly, @NonNull View underlineGood, @NonNull View underlineMeh) {
    this.rootView = rootView;
    this.underlineAwesome = underlineAwesome;
    this.underlineAwful = underlineAwful;
    this.underlineFugly = underlineFugly;
    this.underlineGood = underlineGood;
    this.underlineMeh = underlineMeh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodGroupStatsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Texts are checked before underlines: with group_meh and underline_awful both missing, the
      // message names group_meh.
      id = R.id.group_awesome;
      TextView groupAwesome;
      groupAwesome = rootView.findViewById(id);
      if (groupAwesome == null) {
        break missingId;
      }

      id = R.id.group_awful;
      TextView groupAwful;
      groupAwful = rootView.findViewById(id);
      if (groupAwful == null) {
        break missingId;
      }

      id = R.id.group_fugly;
      TextView groupFugly;
      groupFugly = rootView.findViewById(id);
      if (groupFugly == null) {
        break missingId;
      }

      id = R.id.group_good;
      TextView groupGood;
      groupGood = rootView.findViewById(id);
      if (groupGood == null) {
        break missingId;
      }

      id = R.id.group_meh;
      TextView groupMeh;
      groupMeh = rootView.findViewById(id);
      if (groupMeh == null) {
        break missingId;
      }

      // The underline lookups run only after all five group texts pass, in the same mood order as
      // the texts.
      id = R.id.underline_awesome;
      View underlineAwesome;
      underlineAwesome = rootView.findViewById(id);
      if (underlineAwesome == null) {
        break missingId;
      }

      id = R.id.underline_awful;
      View underlineAwful;
      underlineAwful = rootView.findViewById(id);
      if (underlineAwful == null) {
        break missingId;
      }

      id = R.id.underline_fugly;
      View underlineFugly;
      underlineFugly = rootView.findViewById(id);
      if (underlineFugly == null) {
        break missingId;
      }

      id = R.id.underline_good;
      View underlineGood;
      underlineGood = rootView.findViewById(id);
      if (underlineGood == null) {
        break missingId;
      }

      id = R.id.underline_meh;
      View underlineMeh;
      underlineMeh = rootView.findViewById(id);
      if (underlineMeh == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root throws ClassCastException only after
      // all ten lookups succeed.
      return new MoodGroupStatsBinding((LinearLayout) rootView, groupAwesome, groupAwful,
          groupFugly, groupGood, groupMeh, underlineAwesome, underlineAwful, underlineFugly,
          underlineGood, underlineMeh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
