/*
 * Binds a RelativeLayout header that holds arrow buttons, search and debug buttons, a premium
 * icon, a title switcher with two titles, and background, divider and shadow views. bind checks
 * fifteen child IDs in a fixed order, delegating the premium icon to IconRedDotBinding, and throws
 * on the first one not found. Callers reach the kept views as public fields and the root through
 * getRoot.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.custom.CircleButton2;

public final class ScrollHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View backgroundWhenScrolled;

  /**
   * The arrow buttons and the two icon buttons are CircleButton2 instances; findViewById's generic
   * return is assigned to that type, so a view of another type under these IDs throws
   * ClassCastException at lookup.
   */
  @NonNull
  public final CircleButton2 btnArrowLeft;

  @NonNull
  public final CircleButton2 btnArrowRight;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleButton2 iconDebug;

  /**
   * Holds the premium icon as its own binding rather than the raw View, so callers reach its
   * children through that object.
   */
  @NonNull
  public final IconRedDotBinding iconPremium;

  @NonNull
  public final CircleButton2 iconSearch;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextSwitcher titleSwitcher;

  /**
   * Private, so instances come only from bind, after all lookups have succeeded.
   */
  private ScrollHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundWhenScrolled, @NonNull CircleButton2 btnArrowLeft,
      @NonNull CircleButton2 btnArrowRight, @NonNull View divider,
      @NonNull LinearLayout expandableLayout, @NonNull CircleButton2 iconDebug,
      @NonNull IconRedDotBinding iconPremium, @NonNull CircleButton2 iconSearch,
      @NonNull RelativeLayout layoutIconsLeft, @NonNull RelativeLayout layoutIconsRight,
      @NonNull RelativeLayout layoutMain, @NonNull View shadow, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextSwitcher titleSwitcher) {
    this.rootView = rootView;
    this.backgroundWhenScrolled = backgroundWhenScrolled;
    this.btnArrowLeft = btnArrowLeft;
    this.btnArrowRight = btnArrowRight;
    this.divider = divider;
    this.iconDebug = iconDebug;
    this.iconPremium = iconPremium;
    this.iconSearch = iconSearch;
    this.shadow = shadow;
    this.title1 = title1;
    this.title2 = title2;
    this.titleSwitcher = titleSwitcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every break exits with id still holding the ID just searched, which the code after the block
    // turns into the error message.
    missingId: {
      id = R.id.background_when_scrolled;
      View backgroundWhenScrolled = rootView.findViewById(id);
      if (backgroundWhenScrolled == null) {
        break missingId;
      }

      id = R.id.btn_arrow_left;
      CircleButton2 btnArrowLeft = rootView.findViewById(id);
      if (btnArrowLeft == null) {
        break missingId;
      }

      id = R.id.btn_arrow_right;
      CircleButton2 btnArrowRight = rootView.findViewById(id);
      if (btnArrowRight == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expandable_layout;
      LinearLayout expandableLayout = rootView.findViewById(id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.icon_debug;
      CircleButton2 iconDebug = rootView.findViewById(id);
      if (iconDebug == null) {
        break missingId;
      }

      id = R.id.icon_premium;
      // Fetched as a plain View and handed to IconRedDotBinding.bind, which checks its own
      // children; a miss there throws before icon_search is searched.
      View iconPremium = rootView.findViewById(id);
      if (iconPremium == null) {
        break missingId;
      }
      IconRedDotBinding binding_iconPremium = IconRedDotBinding.bind(iconPremium);

      id = R.id.icon_search;
      CircleButton2 iconSearch = rootView.findViewById(id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.layout_icons_left;
      RelativeLayout layoutIconsLeft = rootView.findViewById(id);
      if (layoutIconsLeft == null) {
        break missingId;
      }

      id = R.id.layout_icons_right;
      RelativeLayout layoutIconsRight = rootView.findViewById(id);
      if (layoutIconsRight == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      // Checked last, so a layout missing both title_2 and title_switcher reports title_2.
      id = R.id.title_switcher;
      TextSwitcher titleSwitcher = rootView.findViewById(id);
      if (titleSwitcher == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; other root types throw
      // ClassCastException once every lookup has passed.
      return new ScrollHeaderBinding((RelativeLayout) rootView, backgroundWhenScrolled, btnArrowLeft,
          btnArrowRight, divider, expandableLayout, iconDebug, binding_iconPremium, iconSearch,
          layoutIconsLeft, layoutIconsRight, layoutMain, shadow, title1, title2, titleSwitcher);
    }
    // getResourceName resolves the numeric ID, and would itself throw Resources.NotFoundException
    // for an ID unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
