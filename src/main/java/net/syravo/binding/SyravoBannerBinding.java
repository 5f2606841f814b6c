/*
 * inflate hands its freshly inflated root to bind, which requires the banner ID and then casts the
 * root to FrameLayout.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.SyravoBanner;

/**
 * Wraps R.layout.list_item_syravo_banner_with_margins, whose FrameLayout root holds a single
 * SyravoBanner. There is no one-argument inflate, so callers always pass parent and
 * attachToParent.
 */
public final class SyravoBannerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SyravoBanner banner;

  private SyravoBannerBinding(FrameLayout rootView, SyravoBanner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyravoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here always yields the new root instead of the parent, while a given parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.list_item_syravo_banner_with_margins, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyravoBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      SyravoBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, only after banner has
      // been found.
      return new SyravoBannerBinding((FrameLayout) rootView, banner);
    }
    // If banner is absent, id still holds R.id.banner, so the exception message ends with
    // id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
