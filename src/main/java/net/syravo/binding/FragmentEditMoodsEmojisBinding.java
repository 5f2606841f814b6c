/*
 * Binds the emoji-editing screen, whose root is a ScrollView, to a banner view and a LinearLayout
 * container. inflate builds the layout and hands its root to bind, which looks up both IDs and
 * throws, naming the first one missing.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.SyravoBanner;

public final class FragmentEditMoodsEmojisBinding implements ViewBinding {
  private final ScrollView rootView;

  @NonNull
  public final SyravoBanner banner;

  @NonNull
  public final LinearLayout container;

  private FragmentEditMoodsEmojisBinding(@NonNull ScrollView rootView, @NonNull SyravoBanner banner,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.banner = banner;
    this.container = container;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMoodsEmojisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; addView attaches only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_edit_moods_emojis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMoodsEmojisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is called banner, but the lookup uses the banner_emojis ID, so the layout must
      // carry that ID.
      id = R.id.banner_emojis;
      SyravoBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException once both lookups
      // have succeeded.
      return new FragmentEditMoodsEmojisBinding((ScrollView) rootView, banner, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
