/*
 * Binds the colorful premium banner item, whose root is a RelativeLayout. bind requires five IDs,
 * including the background pattern and the text layout, but stores only banner, card and
 * description for callers. inflate creates the layout and delegates to bind, which throws, naming
 * the first missing ID.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class ListItemEntriesPremiumBannerColorfulBinding implements ViewBinding {
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView description;

  private ListItemEntriesPremiumBannerColorfulBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundPattern, @NonNull RelativeLayout banner,
      @NonNull MaterialCardView card, @NonNull TextView description,
      @NonNull LinearLayout layoutTexts) {
    this.rootView = rootView;
    this.banner = banner;
    this.card = card;
    this.description = description;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEntriesPremiumBannerColorfulBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent yields matching layout params, while attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_entries_premium_banner_colorful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEntriesPremiumBannerColorfulBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // background_pattern is checked first, so its absence is the one reported even when later
      // IDs are also missing.
      id = R.id.background_pattern;
      ImageView backgroundPattern = rootView.findViewById(id);
      if (backgroundPattern == null) {
        break missingId;
      }

      id = R.id.banner;
      RelativeLayout banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.layout_texts;
      LinearLayout layoutTexts = rootView.findViewById(id);
      if (layoutTexts == null) {
        break missingId;
      }

      // Only after all five IDs are found is the root cast to RelativeLayout; any other root type
      // throws ClassCastException.
      return new ListItemEntriesPremiumBannerColorfulBinding((RelativeLayout) rootView,
          backgroundPattern, banner, card, description, layoutTexts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
