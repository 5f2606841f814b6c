/*
 * Binds a card previewing a mood icon pack, with a MaterialCardView at the root. Inside are a
 * premium icon, two rows, twelve mood icons and an inner RelativeLayout with id root. inflate
 * passes the built tree to bind. bind requires all seventeen children and stops at the first
 * missing one with a NullPointerException naming it. It then builds the binding, whose fields give
 * callers the premium icon and mood icons one to five.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import net.syravo.R;

public final class MoodIconPackPreviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final ImageView moodIcon1;

  @NonNull
  public final ImageView moodIcon2;

  @NonNull
  public final ImageView moodIcon3;

  @NonNull
  public final ImageView moodIcon4;

  @NonNull
  public final ImageView moodIcon5;

  /**
   * Reached only from bind once every lookup has succeeded, so all stored fields are non-null.
   */
  private MoodIconPackPreviewBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView premiumIcon, @NonNull LinearLayout moodRow1,
      @NonNull LinearLayout moodRow2, @NonNull ImageView moodIcon1, @NonNull ImageView moodIcon10,
      @NonNull ImageView moodIcon11, @NonNull ImageView moodIcon12, @NonNull ImageView moodIcon2,
      @NonNull ImageView moodIcon3, @NonNull ImageView moodIcon4, @NonNull ImageView moodIcon5,
      @NonNull ImageView moodIcon6, @NonNull ImageView moodIcon7, @NonNull ImageView moodIcon8,
      @NonNull ImageView moodIcon9, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.premiumIcon = premiumIcon;
    this.moodIcon1 = moodIcon1;
    this.moodIcon2 = moodIcon2;
    this.moodIcon3 = moodIcon3;
    this.moodIcon4 = moodIcon4;
    this.moodIcon5 = moodIcon5;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodIconPackPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.list_item_mood_icon_pack_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoodIconPackPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id; the error below names it.
    int id;
    missingId: {
      // The premium icon is looked up first, so a layout missing it and any mood icon reports
      // ic_premium.
      ImageView premiumIcon = rootView.findViewById(R.id.ic_premium);
      if (premiumIcon == null) {
        id = R.id.ic_premium;
        break missingId;
      }
      LinearLayout moodRow1 = rootView.findViewById(R.id.layout_mood_row_1);
      if (moodRow1 == null) {
        id = R.id.layout_mood_row_1;
        break missingId;
      }
      LinearLayout moodRow2 = rootView.findViewById(R.id.layout_mood_row_2);
      if (moodRow2 == null) {
        id = R.id.layout_mood_row_2;
        break missingId;
      }
      ImageView moodIcon1 = rootView.findViewById(R.id.mood_icon_1);
      if (moodIcon1 == null) {
        id = R.id.mood_icon_1;
        break missingId;
      }
      // Lookups run in the order 1, 10, 11, 12, then 2 to 9. For example, with mood_icon_2 and
      // mood_icon_10 both missing, the error names mood_icon_10.
      ImageView moodIcon10 = rootView.findViewById(R.id.mood_icon_10);
      if (moodIcon10 == null) {
        id = R.id.mood_icon_10;
        break missingId;
      }
      ImageView moodIcon11 = rootView.findViewById(R.id.mood_icon_11);
      if (moodIcon11 == null) {
        id = R.id.mood_icon_11;
        break missingId;
      }
      ImageView moodIcon12 = rootView.findViewById(R.id.mood_icon_12);
      if (moodIcon12 == null) {
        id = R.id.mood_icon_12;
        break missingId;
      }
      ImageView moodIcon2 = rootView.findViewById(R.id.mood_icon_2);
      if (moodIcon2 == null) {
        id = R.id.mood_icon_2;
        break missingId;
      }
      ImageView moodIcon3 = rootView.findViewById(R.id.mood_icon_3);
      if (moodIcon3 == null) {
        id = R.id.mood_icon_3;
        break missingId;
      }
      ImageView moodIcon4 = rootView.findViewById(R.id.mood_icon_4);
      if (moodIcon4 == null) {
        id = R.id.mood_icon_4;
        break missingId;
      }
      ImageView moodIcon5 = rootView.findViewById(R.id.mood_icon_5);
      if (moodIcon5 == null) {
        id = R.id.mood_icon_5;
        break missingId;
      }
      ImageView moodIcon6 = rootView.findViewById(R.id.mood_icon_6);
      if (moodIcon6 == null) {
        id = R.id.mood_icon_6;
        break missingId;
      }
      ImageView moodIcon7 = rootView.findViewById(R.id.mood_icon_7);
      if (moodIcon7 == null) {
        id = R.id.mood_icon_7;
        break missingId;
      }
      ImageView moodIcon8 = rootView.findViewById(R.id.mood_icon_8);
      if (moodIcon8 == null) {
        id = R.id.mood_icon_8;
        break missingId;
      }
      ImageView moodIcon9 = rootView.findViewById(R.id.mood_icon_9);
      if (moodIcon9 == null) {
        id = R.id.mood_icon_9;
        break missingId;
      }
      // R.id.root is a descendant RelativeLayout, separate from the MaterialCardView passed in as
      // rootView, and it is required like the icons.
      RelativeLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        id = R.id.root;
        break missingId;
      }
      // The outer view is cast only here, after every lookup has succeeded. A root that is not a
      // MaterialCardView therefore fails after the children have been checked.
      return new MoodIconPackPreviewBinding((MaterialCardView) rootView, premiumIcon, moodRow1,
          moodRow2, moodIcon1, moodIcon10, moodIcon11, moodIcon12, moodIcon2, moodIcon3, moodIcon4,
          moodIcon5, moodIcon6, moodIcon7, moodIcon8, moodIcon9, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
