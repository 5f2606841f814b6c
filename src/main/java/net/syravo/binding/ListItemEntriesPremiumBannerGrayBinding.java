/*
 * Binds the gray premium banner item, whose root is a MaterialCardView. bind requires the banner,
 * description and icon IDs but stores only description, alongside the root. inflate builds the
 * layout and hands its root to bind, which throws, naming the first missing ID.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class ListItemEntriesPremiumBannerGrayBinding implements ViewBinding {
  private final MaterialCardView rootView;

  @NonNull
  public final TextView description;

  private ListItemEntriesPremiumBannerGrayBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout banner, @NonNull TextView description, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEntriesPremiumBannerGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; the view is attached only through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_entries_premium_banner_gray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEntriesPremiumBannerGrayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      RelativeLayout banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Only once banner, description and icon are all found is the root cast to MaterialCardView;
      // any other root type throws ClassCastException.
      return new ListItemEntriesPremiumBannerGrayBinding((MaterialCardView) rootView, banner,
          description, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
