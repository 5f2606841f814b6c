/*
 * Builds or wraps a reminder list item: a MaterialCardView root containing a header text and a
 * reminder card layout. inflate creates the layout, optionally adds it to the parent, and then
 * calls bind. bind checks the two ids in order and exposes both views.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import net.syravo.R;

public final class ListItemEntriesEntryReminderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView headerText;

  /**
   * The LinearLayout found under reminder_card, a child of the card root rather than the root
   * itself.
   */
  @NonNull
  public final LinearLayout reminderCard;

  private ListItemEntriesEntryReminderBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView headerText, @NonNull LinearLayout reminderCard) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.reminderCard = reminderCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEntriesEntryReminderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the MaterialCardView itself, which bind needs for
    // its cast; parent supplies layout params.
    View root = inflater.inflate(R.layout.list_item_entries_entry_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEntriesEntryReminderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // header_text is tried before reminder_card, so the first absent one is named in the
      // message.
      id = R.id.header_text;
      TextView headerText;
      headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.reminder_card;
      LinearLayout reminderCard;
      reminderCard = rootView.findViewById(id);
      if (reminderCard == null) {
        break missingId;
      }

      // The root cast runs last; a root other than a MaterialCardView throws ClassCastException
      // once both children are found.
      return new ListItemEntriesEntryReminderBinding((MaterialCardView) rootView, headerText,
          reminderCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
