/*
 * Finds six child views under a MaterialCardView root: the goals card layout, the goals list, the
 * header text, two icons and the more-waiting label. All six are exposed as public fields. inflate
 * creates the layout, optionally adds it to the parent, and then calls bind, so both paths end in
 * the same checks. bind resolves the ids in field order and stops at the first one that is not
 * found.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import net.syravo.R;

/**
 * Binds the goals card of the entry list; every view below is required by bind.
 */
public final class ListItemEntriesGoalsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout goalsCard;

  /**
   * If the view under goals_list were another type, the assignment in bind would throw
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayout goalsList;

  @NonNull
  public final TextView header;

  /**
   * ClickableHeaderBinding also looks up icon_arrow; each binding searches only the tree under its
   * own root, so the two do not collide.
   */
  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ImageView iconGoal;

  @NonNull
  public final TextView labelMoreWaiting;

  private ListItemEntriesGoalsBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout goalsCard, @NonNull LinearLayout goalsList, @NonNull TextView header,
      @NonNull ImageView iconArrow, @NonNull ImageView iconGoal,
      @NonNull TextView labelMoreWaiting) {
    this.rootView = rootView;
    this.goalsCard = goalsCard;
    this.goalsList = goalsList;
    this.header = header;
    this.iconArrow = iconArrow;
    this.iconGoal = iconGoal;
    this.labelMoreWaiting = labelMoreWaiting;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEntriesGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the card root is returned and bound; only attachToParent adds it to
    // parent.
    View root = inflater.inflate(R.layout.list_item_entries_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEntriesGoalsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.goals_card;
      RelativeLayout goalsCard;
      goalsCard = rootView.findViewById(id);
      if (goalsCard == null) {
        break missingId;
      }

      id = R.id.goals_list;
      LinearLayout goalsList;
      goalsList = rootView.findViewById(id);
      if (goalsList == null) {
        break missingId;
      }

      // ListItemEntriesMultiDayEntryBinding binds R.id.header as a LinearLayout; here the view
      // under it must be a TextView.
      id = R.id.header;
      TextView header;
      header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow;
      iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.icon_goal;
      ImageView iconGoal;
      iconGoal = rootView.findViewById(id);
      if (iconGoal == null) {
        break missingId;
      }

      // Example: if only label_more_waiting is missing, the five earlier lookups succeed, id is
      // R.id.label_more_waiting at the break, and the message ends with that name.
      id = R.id.label_more_waiting;
      TextView labelMoreWaiting;
      labelMoreWaiting = rootView.findViewById(id);
      if (labelMoreWaiting == null) {
        break missingId;
      }

      return new ListItemEntriesGoalsBinding((MaterialCardView) rootView, goalsCard, goalsList,
          header, iconArrow, iconGoal, labelMoreWaiting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
