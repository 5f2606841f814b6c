/*
 * Binds a premium overlay card that wraps content with loading, no-data and premium states, a blur
 * overlay, a progress bar and title texts. bind is the only way to build it, from an existing
 * view. It checks ten IDs in order, binding two of them through the nested NoDataBinding and
 * LearnMorePremiumBinding classes. The first missing ID ends the lookups with an exception naming
 * it.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class PremiumOverlayCardBinding implements ViewBinding {
  /**
   * Kept as plain View, so bind needs no cast and accepts a root of any view class.
   */
  private final View rootView;

  @NonNull
  public final View clickable;

  @NonNull
  public final LinearLayout containerIcons;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final NoDataBinding layoutNoData;

  @NonNull
  public final LearnMorePremiumBinding layoutPremium;

  @NonNull
  public final View overlayBlur;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private PremiumOverlayCardBinding(@NonNull View rootView, @NonNull View clickable,
      @NonNull LinearLayout containerIcons, @NonNull FrameLayout content,
      @NonNull LinearLayout layoutLoading, @NonNull NoDataBinding layoutNoData,
      @NonNull LearnMorePremiumBinding layoutPremium, @NonNull View overlayBlur,
      @NonNull ProgressBar progress, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.clickable = clickable;
    this.containerIcons = containerIcons;
    this.content = content;
    this.layoutLoading = layoutLoading;
    this.layoutNoData = layoutNoData;
    this.layoutPremium = layoutPremium;
    this.overlayBlur = overlayBlur;
    this.progress = progress;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumOverlayCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clickable;
      View clickable = rootView.findViewById(id);
      if (clickable == null) {
        break missingId;
      }

      id = R.id.container_icons;
      LinearLayout containerIcons = rootView.findViewById(id);
      if (containerIcons == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      // The no-data section is looked up as a plain View, then bound by NoDataBinding.bind on that
      // subtree. Anything that call throws propagates out of this method before layout_premium is
      // looked up.
      View layoutNoDataView = rootView.findViewById(id);
      if (layoutNoDataView == null) {
        break missingId;
      }
      NoDataBinding layoutNoData = NoDataBinding.bind(layoutNoDataView);

      id = R.id.layout_premium;
      View layoutPremiumView = rootView.findViewById(id);
      if (layoutPremiumView == null) {
        break missingId;
      }
      // The premium section follows the same pattern. Because layout_no_data is bound first, a
      // failure inside that nested binding surfaces before this one runs.
      LearnMorePremiumBinding layoutPremium = LearnMorePremiumBinding.bind(layoutPremiumView);

      id = R.id.overlay_blur;
      View overlayBlur = rootView.findViewById(id);
      if (overlayBlur == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new PremiumOverlayCardBinding(rootView, clickable, containerIcons, content,
          layoutLoading, layoutNoData, layoutPremium, overlayBlur, progress, subtitle, title);
    }
    // For example, if every view through progress is found but subtitle is missing, id is
    // R.id.subtitle here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
