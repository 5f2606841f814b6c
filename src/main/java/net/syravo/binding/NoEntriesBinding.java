/*
 * Confirms that a LinearLayout tree contains the no_entries and no_entries_line_3 text views and a
 * view_reminder include, then exposes only the root through getRoot. A missing ID ends bind with a
 * NullPointerException that names it.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class NoEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NoEntriesBinding(@NonNull LinearLayout rootView, @NonNull TextView noEntries,
      @NonNull TextView noEntriesLine3, @NonNull ListItemEntriesEntryReminderBinding reminder) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoEntriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_entries;
      TextView noEntries = rootView.findViewById(id);
      if (noEntries == null) {
        break missingId;
      }

      id = R.id.no_entries_line_3;
      TextView noEntriesLine3 = rootView.findViewById(id);
      if (noEntriesLine3 == null) {
        break missingId;
      }

      // view_reminder must exist before ListItemEntriesEntryReminderBinding.bind wraps it, so a
      // missing include is reported under its own ID here.
      id = R.id.view_reminder;
      View viewReminder = rootView.findViewById(id);
      if (viewReminder == null) {
        break missingId;
      }
      ListItemEntriesEntryReminderBinding binding_reminder = ListItemEntriesEntryReminderBinding.bind(viewReminder);

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new NoEntriesBinding((LinearLayout) rootView, noEntries, noEntriesLine3, binding_reminder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
