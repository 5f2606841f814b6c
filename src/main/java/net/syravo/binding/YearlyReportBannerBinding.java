/*
 * Binds a layout made of one SyravoBanner. inflate builds the view and hands it to bind, which
 * needs no child lookups. bind checks for null, casts the root and stores it in both fields.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.SyravoBanner;

/**
 * Binding whose whole layout is one SyravoBanner. root and banner are the same view.
 */
public final class YearlyReportBannerBinding implements ViewBinding {
  @NonNull
  private final SyravoBanner rootView;

  @NonNull
  public final SyravoBanner banner;

  private YearlyReportBannerBinding(@NonNull SyravoBanner rootView,
      @NonNull SyravoBanner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public SyravoBanner getRoot() {
    return rootView;
  }

  @NonNull
  public static YearlyReportBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.list_item_entries_yearly_report_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearlyReportBannerBinding bind(@NonNull View rootView) {
    // A null rootView gets an explicit NullPointerException with the message rootView, even though
    // the parameter is marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is not a SyravoBanner, this cast throws ClassCastException.
    SyravoBanner banner = (SyravoBanner) rootView;

    return new YearlyReportBannerBinding((SyravoBanner) rootView, banner);
  }
}
