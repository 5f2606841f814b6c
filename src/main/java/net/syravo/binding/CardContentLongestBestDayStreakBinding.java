/*
 * Binds the longest-best-day-streak card to typed fields: an emoticon image, an activities box, a
 * FlowLayout of tags, and text views for the day count and the date. inflate creates the layout
 * and passes its root to bind. bind checks five IDs in a fixed order and throws on the first one
 * that is absent.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

import org.apmem.tools.layouts.FlowLayout;

public final class CardContentLongestBestDayStreakBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView bestDayEmoticon;

  public final LinearLayout boxActivitiesDoneMeanwhile;

  public final FlowLayout tagsMiniRow;

  public final TextView numberOfDays;

  public final TextView streakDate;

  private CardContentLongestBestDayStreakBinding(LinearLayout rootView,
      ImageView bestDayEmoticon, LinearLayout boxActivitiesDoneMeanwhile, LinearLayout mainLayout,
      FlowLayout tagsMiniRow, TextView numberOfDays, TextView streakDate) {
    this.rootView = rootView;
    this.bestDayEmoticon = bestDayEmoticon;
    this.boxActivitiesDoneMeanwhile = boxActivitiesDoneMeanwhile;
    this.tagsMiniRow = tagsMiniRow;
    this.numberOfDays = numberOfDays;
    this.streakDate = streakDate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContentLongestBestDayStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is given so that layout params match it, but attaching is deferred to addView;
    // with attachToRoot true, root must not be null.
    View root_ = inflater.inflate(R.layout.card_content_longest_best_day_streak, root, false);
    if(attachToRoot) {
      root.addView(root_);
    }
    return bind(root_);
  }

  @NonNull
  public static CardContentLongestBestDayStreakBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below while id still holds
    // the ID just tried. For example, if text_number_of_days is absent, id equals
    // R.id.text_number_of_days at the break, that name appears in the message, and
    // text_streak_date is never looked up.
    missingId: {
      id = R.id.best_day_emoticon;
      ImageView bestDayEmoticon = rootView.findViewById(id);
      if (bestDayEmoticon == null) {
        break missingId;
      }

      id = R.id.box_activities_done_meanwhile;
      LinearLayout boxActivitiesDoneMeanwhile = rootView.findViewById(id);
      if (boxActivitiesDoneMeanwhile == null) {
        break missingId;
      }

      // This cast comes after two lookups, so a root that is not a LinearLayout but has both
      // earlier IDs still fails here with ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;
      id = R.id.tags_mini_row;
      FlowLayout tagsMiniRow = rootView.findViewById(id);
      if (tagsMiniRow == null) {
        break missingId;
      }

      id = R.id.text_number_of_days;
      TextView numberOfDays = rootView.findViewById(id);
      if (numberOfDays == null) {
        break missingId;
      }

      id = R.id.text_streak_date;
      TextView streakDate = rootView.findViewById(id);
      if (streakDate == null) {
        break missingId;
      }

      return new CardContentLongestBestDayStreakBinding((LinearLayout) rootView, bestDayEmoticon,
          boxActivitiesDoneMeanwhile, mainLayout, tagsMiniRow, numberOfDays, streakDate);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
