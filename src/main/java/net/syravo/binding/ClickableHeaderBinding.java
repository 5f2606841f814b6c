/*
 * Wraps an existing header view tree with a clickable layout, an inner header content layout, an
 * arrow icon, and title and subtitle texts. There is no inflate, so the caller supplies the
 * inflated view. The root is held as a plain View with no cast, so any view type can serve as
 * root. bind checks five ids in order and stops at the first that is absent.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class ClickableHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * findViewById also checks the view it is called on, so this may be the root itself if the root
   * has the clickable id.
   */
  @NonNull
  public final LinearLayout clickable;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ClickableHeaderBinding(@NonNull View rootView, @NonNull LinearLayout clickable,
      @NonNull LinearLayout headerContent, @NonNull ImageView iconArrow, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.clickable = clickable;
    this.iconArrow = iconArrow;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickableHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // clickable is checked first, so with every view missing the message names clickable.
      id = R.id.clickable;
      LinearLayout clickable;
      clickable = rootView.findViewById(id);
      if (clickable == null) {
        break missingId;
      }

      // header_content is required like the others; a tree without it makes bind throw.
      id = R.id.header_content;
      LinearLayout headerContent;
      headerContent = rootView.findViewById(id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow;
      iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle;
      subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title;
      title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed without a cast, so no ClassCastException can arise from the root here.
      return new ClickableHeaderBinding(rootView, clickable, headerContent, iconArrow, subTitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
