/*
 * Binds a card content layout with a LinearLayout root. Inside are two stats containers, a tag
 * ComboBox and two text views. inflate builds the tree and passes its root to bind. bind casts the
 * root, then looks up the five children in order. It throws a NullPointerException naming the
 * first one absent; otherwise it wraps them all.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.ComboBox;

public final class OftenTogetherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout moodStatsView;

  @NonNull
  public final ComboBox selectTagComboBox;

  @NonNull
  public final LinearLayout tagStatsView;

  @NonNull
  public final TextView textYouOftenDo;

  @NonNull
  public final TextView textYouOftenFeel;

  private OftenTogetherBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout moodStatsView, @NonNull ComboBox selectTagComboBox,
      @NonNull LinearLayout tagStatsView, @NonNull TextView textYouOftenDo,
      @NonNull TextView textYouOftenFeel) {
    this.rootView = rootView;
    this.moodStatsView = moodStatsView;
    this.selectTagComboBox = selectTagComboBox;
    this.tagStatsView = tagStatsView;
    this.textYouOftenDo = textYouOftenDo;
    this.textYouOftenFeel = textYouOftenFeel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OftenTogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the root being attached. When attachToParent is
    // true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.card_content_often_together, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OftenTogetherBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a LinearLayout fails with ClassCastException before
    // any child is checked.
    LinearLayout root = (LinearLayout) rootView;
    // A missing view breaks out with its id; the error below names it.
    int id;
    missingId: {
      // The order mood_stats_view, select_tag_cb, tag_stats_view, text_you_often_do,
      // text_you_often_feel decides which id is reported. With the ComboBox and both texts
      // missing, the message names select_tag_cb.
      LinearLayout moodStatsView = rootView.findViewById(R.id.mood_stats_view);
      if (moodStatsView == null) {
        id = R.id.mood_stats_view;
        break missingId;
      }
      ComboBox selectTagComboBox = rootView.findViewById(R.id.select_tag_cb);
      if (selectTagComboBox == null) {
        id = R.id.select_tag_cb;
        break missingId;
      }
      LinearLayout tagStatsView = rootView.findViewById(R.id.tag_stats_view);
      if (tagStatsView == null) {
        id = R.id.tag_stats_view;
        break missingId;
      }
      TextView textYouOftenDo = rootView.findViewById(R.id.text_you_often_do);
      if (textYouOftenDo == null) {
        id = R.id.text_you_often_do;
        break missingId;
      }
      TextView textYouOftenFeel = rootView.findViewById(R.id.text_you_often_feel);
      if (textYouOftenFeel == null) {
        id = R.id.text_you_often_feel;
        break missingId;
      }
      // The cast root fills both the rootView and rootLayout parameters.
      return new OftenTogetherBinding(root, root, moodStatsView, selectTagComboBox,
          tagStatsView, textYouOftenDo, textYouOftenFeel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
