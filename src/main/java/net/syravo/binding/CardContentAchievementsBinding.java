/*
 * Builds or wraps the achievements card: inflate creates the layout, optionally adds it to the
 * parent, and then calls bind. bind looks for three achievement slots, a row layout, the count
 * text and the show-all text beneath a LinearLayout root. Each slot view goes to
 * GoalIconBinding.bind as soon as it is found, so slots one to three are bound in order before the
 * row and the texts are checked. Callers get the count and show-all texts as public fields.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class CardContentAchievementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once bind returns, because a missing number_of_achievements or show_all view makes
   * bind throw before the constructor runs.
   */
  @NonNull
  public final TextView numberOfAchievements;

  @NonNull
  public final TextView showAll;

  private CardContentAchievementsBinding(@NonNull LinearLayout rootView,
      @NonNull GoalIconBinding achievementNo1, @NonNull GoalIconBinding achievementNo2,
      @NonNull GoalIconBinding achievementNo3, @NonNull LinearLayout achievementsRow,
      @NonNull LinearLayout rootLayout, @NonNull TextView numberOfAchievements,
      @NonNull TextView showAll) {
    this.rootView = rootView;
    this.numberOfAchievements = numberOfAchievements;
    this.showAll = showAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContentAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the card itself rather than parent, while parent
    // still supplies the card's layout params.
    View root = inflater.inflate(R.layout.card_content_achievements, parent, false);
    // The card is added to parent before bind runs, so it is already attached if bind then throws
    // for a missing view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardContentAchievementsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.achievement_no_1;
      View achievementNo1;
      achievementNo1 = rootView.findViewById(id);
      if (achievementNo1 == null) {
        break missingId;
      }
      GoalIconBinding binding_achievementNo1;
      // The slot view is handed on right away, so this nested bind runs before any later id of
      // this card is looked up.
      binding_achievementNo1 = GoalIconBinding.bind(achievementNo1);

      id = R.id.achievement_no_2;
      View achievementNo2;
      achievementNo2 = rootView.findViewById(id);
      if (achievementNo2 == null) {
        break missingId;
      }
      GoalIconBinding binding_achievementNo2;
      binding_achievementNo2 = GoalIconBinding.bind(achievementNo2);

      id = R.id.achievement_no_3;
      View achievementNo3;
      achievementNo3 = rootView.findViewById(id);
      if (achievementNo3 == null) {
        break missingId;
      }
      GoalIconBinding binding_achievementNo3;
      binding_achievementNo3 = GoalIconBinding.bind(achievementNo3);

      id = R.id.achievements_row;
      LinearLayout achievementsRow;
      achievementsRow = rootView.findViewById(id);
      if (achievementsRow == null) {
        break missingId;
      }

      // The root cast comes before the two text lookups, so a non-LinearLayout root throws
      // ClassCastException even when a text view is also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.number_of_achievements;
      TextView numberOfAchievements;
      numberOfAchievements = rootView.findViewById(id);
      if (numberOfAchievements == null) {
        break missingId;
      }

      id = R.id.show_all;
      TextView showAll;
      showAll = rootView.findViewById(id);
      if (showAll == null) {
        break missingId;
      }

      return new CardContentAchievementsBinding((LinearLayout) rootView, binding_achievementNo1,
          binding_achievementNo2, binding_achievementNo3, achievementsRow, rootLayout,
          numberOfAchievements, showAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
