/*
 * Gives typed access to the edit-moods screen: a RelativeLayout root holding a primary button, a
 * context-menu container and a draggable mood list. inflate creates the layout and passes its root
 * to bind. bind checks the three IDs in order and throws, naming the first one it cannot find.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.woxthebox.draglistview.DragListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.custom.RectangleButton;

public final class FragmentEditMoodsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  @NonNull
  public final RectangleButton buttonPrimary;

  @NonNull
  public final RelativeLayout contextMenuContainer;

  @NonNull
  public final DragListView editMoodsList;

  private FragmentEditMoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull RectangleButton buttonPrimary,
      @NonNull RelativeLayout contextMenuContainer, @NonNull DragListView editMoodsList) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.contextMenuContainer = contextMenuContainer;
    this.editMoodsList = editMoodsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root gets layout params suited to it, but attaching is left
    // to the addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_edit_moods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMoodsBinding bind(@NonNull View rootView) {
    int id;
    // The order here decides which ID is reported: with both context_menu_container and
    // edit_moods_list missing, only context_menu_container is named.
    missingId: {
      id = R.id.button_primary;
      RectangleButton buttonPrimary = rootView.findViewById(id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.context_menu_container;
      RelativeLayout contextMenuContainer = rootView.findViewById(id);
      if (contextMenuContainer == null) {
        break missingId;
      }

      id = R.id.edit_moods_list;
      DragListView editMoodsList = rootView.findViewById(id);
      if (editMoodsList == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens after all lookups, so a different root type fails here
      // with ClassCastException.
      return new FragmentEditMoodsBinding((RelativeLayout) rootView, buttonPrimary,
          contextMenuContainer, editMoodsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
