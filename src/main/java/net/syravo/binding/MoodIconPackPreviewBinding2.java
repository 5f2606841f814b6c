/*
 * Binds the activity_mood_icon_pack_preview layout to typed fields for its banner, button, divider
 * and list views on a RelativeLayout root. Callers either use inflate, which inflates that layout
 * and passes it to bind, or call bind on an existing tree. bind requires every checked ID,
 * including context_menu_container, and throws a NullPointerException naming the first one absent.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.SyravoBanner;
import net.syravo.views.custom.RectangleButton;

public final class MoodIconPackPreviewBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under the ID banner_emojis, so the field name does not match the ID it comes from.
   */
  @NonNull
  public final SyravoBanner banner;

  @NonNull
  public final RectangleButton buttonPrimary;

  @NonNull
  public final View delimiter;

  @NonNull
  public final RecyclerView recyclerView;

  private MoodIconPackPreviewBinding2(@NonNull RelativeLayout rootView,
      @NonNull SyravoBanner banner, @NonNull RectangleButton buttonPrimary,
      @NonNull RelativeLayout contextMenuContainer, @NonNull View delimiter,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.banner = banner;
    this.buttonPrimary = buttonPrimary;
    this.delimiter = delimiter;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodIconPackPreviewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so that parent's layout params apply, and attaches the view only when
   * attachToParent is true; in that case parent must be non-null because addView is called on it.
   */
  @NonNull
  public static MoodIconPackPreviewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mood_icon_pack_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoodIconPackPreviewBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // banner_emojis is checked first, so it is the ID reported when several are missing.
      id = R.id.banner_emojis;
      SyravoBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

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

      id = R.id.delimiter;
      View delimiter = rootView.findViewById(id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires a RelativeLayout root and
      // throws ClassCastException otherwise.
      return new MoodIconPackPreviewBinding2((RelativeLayout) rootView, banner, buttonPrimary, contextMenuContainer, delimiter, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
