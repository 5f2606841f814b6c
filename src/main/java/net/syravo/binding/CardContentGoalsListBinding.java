/*
 * Gives typed access to the views of the goals-list card so callers avoid repeated lookups.
 * inflate creates the layout and hands its root to bind. bind looks up each required ID in turn
 * and either returns a binding or throws, naming the first ID it could not find.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class CardContentGoalsListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout goalsList;

  public final TextView showAll;

  private CardContentGoalsListBinding(LinearLayout rootView, LinearLayout rootLayout,
      LinearLayout goalsList, TextView showAll) {
    this.rootView = rootView;
    this.goalsList = goalsList;
    this.showAll = showAll;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContentGoalsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the inflater build layout params for that parent, while false leaves the
    // attaching to the explicit addView below; when attachToRoot is true, root must be non-null.
    View root_ = inflater.inflate(R.layout.card_content_goals_list, root, false);
    if(attachToRoot) {
      root.addView(root_);
    }
    return bind(root_);
  }

  @NonNull
  public static CardContentGoalsListBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-ID message.
      LinearLayout rootLayout = (LinearLayout) rootView;
      id = R.id.list_goals;
      LinearLayout listGoals = rootView.findViewById(id);
      if (listGoals == null) {
        break missingId;
      }

      id = R.id.show_all;
      TextView showAll = rootView.findViewById(id);
      if (showAll == null) {
        break missingId;
      }

      return new CardContentGoalsListBinding(rootLayout, rootLayout, listGoals, showAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
