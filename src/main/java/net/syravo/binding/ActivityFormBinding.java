/*
 * Ties the views of the activity_form layout to typed, final references so callers reach each
 * widget without repeated lookups. A binding comes either from inflate, which inflates the layout
 * and hands the result to bind, or from bind called directly on an existing view tree. bind looks
 * up each required ID in a fixed order inside one labeled block and builds the object only if
 * every lookup succeeds. The first absent ID ends the block and is reported by name in a
 * NullPointerException. Three included sub-layouts are wrapped in their own binding classes, so
 * their children are reached through those objects.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.ScrollViewWithScrollListener;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.EmptyPlaceholderView;

/**
 * Instances hold only final references set at construction, so a binding stays tied to the one
 * view tree it was made from; binding another tree needs a new call to inflate or bind.
 */
public final class ActivityFormBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; typed as RelativeLayout because bind casts the
   * root to that type before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleButton2 buttonCross;

  @NonNull
  public final TextView buttonEditActivities1;

  @NonNull
  public final TextView buttonEditActivities2;

  @NonNull
  public final CircleButton2 buttonNoteExpand;

  @NonNull
  public final CircleButton2 buttonPhotoRemove;

  @NonNull
  public final LinearLayout containerTags;

  @NonNull
  public final ImageView iconArrowBack;

  @NonNull
  public final ImageView iconNote;

  @NonNull
  public final ImageView iconPhoto;

  @NonNull
  public final ImageView imageSelectedMood;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final RelativeLayout layoutHeaderCreateMode;

  @NonNull
  public final LinearLayout layoutHeaderEditMode;

  @NonNull
  public final FrameLayout layoutNote;

  @NonNull
  public final LinearLayout layoutNotesClickable;

  @NonNull
  public final FrameLayout layoutPhoto;

  /**
   * Holds the binding that PhotoItemBinding.bind built on the view with ID
   * layout_photo_with_placeholders, not that view itself, so the included layout's children are
   * reached through it.
   */
  @NonNull
  public final PhotoItemBinding layoutPhotoWithPlaceholders;

  @NonNull
  public final FrameLayout layoutTags;

  /**
   * Holds the binding that MoodPickerBinding.bind built on the view with ID mood_picker, rather
   * than the raw view.
   */
  @NonNull
  public final MoodPickerBinding moodPicker;

  @NonNull
  public final RelativeLayout moodPickerSecondary;

  @NonNull
  public final RelativeLayout overlayLoading;

  @NonNull
  public final View overlayMoodPickerSecondary;

  @NonNull
  public final View overlayTransparent;

  @NonNull
  public final ScrollViewWithScrollListener scrollView;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final EditText textNoteOnly;

  @NonNull
  public final TextView textNoteTitle;

  @NonNull
  public final View viewEmojiHandThreshold;

  @NonNull
  public final EmptyPlaceholderView viewNoTags;

  @NonNull
  public final TextView viewSelectPhoto;

  private ActivityFormBinding(@NonNull RelativeLayout rootView, @NonNull CircleButton2 buttonCross,
      @NonNull TextView buttonEditActivities1, @NonNull TextView buttonEditActivities2,
      @NonNull CircleButton2 buttonNoteExpand, @NonNull CircleButton2 buttonPhotoRemove,
      @NonNull LinearLayout containerTags, @NonNull ImageView iconArrowBack,
      @NonNull ImageView iconNote, @NonNull ImageView iconPhoto, @NonNull ImageView imageSelectedMood,
      @NonNull LinearLayout layoutBack, @NonNull SaveFooterBinding layoutFooter,
      @NonNull RelativeLayout layoutHeaderCreateMode,
      @NonNull LinearLayout layoutHeaderCreateModeTop,
      @NonNull LinearLayout layoutHeaderEditMode, @NonNull FrameLayout layoutNote,
      @NonNull LinearLayout layoutNotesClickable, @NonNull FrameLayout layoutPhoto,
      @NonNull PhotoItemBinding layoutPhotoWithPlaceholders, @NonNull FrameLayout layoutTags,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingProgressText,
      @NonNull MoodPickerBinding moodPicker, @NonNull RelativeLayout moodPickerSecondary,
      @NonNull LinearLayout moodPickerSecondaryRow, @NonNull RelativeLayout overlayLoading,
      @NonNull View overlayMoodPickerSecondary, @NonNull View overlayTransparent,
      @NonNull TextView questionTitle, @NonNull ScrollViewWithScrollListener scrollView,
      @NonNull TextView textNote, @NonNull EditText textNoteOnly, @NonNull TextView textNoteTitle,
      @NonNull View viewEmojiHandThreshold, @NonNull EmptyPlaceholderView viewNoTags,
      @NonNull TextView viewSelectPhoto) {
    this.rootView = rootView;
    this.buttonCross = buttonCross;
    this.buttonEditActivities1 = buttonEditActivities1;
    this.buttonEditActivities2 = buttonEditActivities2;
    this.buttonNoteExpand = buttonNoteExpand;
    this.buttonPhotoRemove = buttonPhotoRemove;
    this.containerTags = containerTags;
    this.iconArrowBack = iconArrowBack;
    this.iconNote = iconNote;
    this.iconPhoto = iconPhoto;
    this.imageSelectedMood = imageSelectedMood;
    this.layoutBack = layoutBack;
    this.layoutHeaderCreateMode = layoutHeaderCreateMode;
    this.layoutHeaderEditMode = layoutHeaderEditMode;
    this.layoutNote = layoutNote;
    this.layoutNotesClickable = layoutNotesClickable;
    this.layoutPhoto = layoutPhoto;
    this.layoutPhotoWithPlaceholders = layoutPhotoWithPlaceholders;
    this.layoutTags = layoutTags;
    this.moodPicker = moodPicker;
    this.moodPickerSecondary = moodPickerSecondary;
    this.overlayLoading = overlayLoading;
    this.overlayMoodPickerSecondary = overlayMoodPickerSecondary;
    this.overlayTransparent = overlayTransparent;
    this.scrollView = scrollView;
    this.textNote = textNote;
    this.textNoteOnly = textNoteOnly;
    this.textNoteTitle = textNoteTitle;
    this.viewEmojiHandThreshold = viewEmojiHandThreshold;
    this.viewNoTags = viewNoTags;
    this.viewSelectPhoto = viewSelectPhoto;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent from which to build the root's layout params;
   * the root is returned detached, ready for the caller to place, for example as an activity's
   * content view.
   */
  @NonNull
  public static ActivityFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_form against parent without letting the inflater attach it, and then
   * attaches it by hand only when asked. In either case the tree goes through bind, so a layout
   * that lacks a required ID fails here and not later.
   */
  @NonNull
  public static ActivityFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent's type
    // while leaving the new view detached.
    View root = inflater.inflate(R.layout.activity_form, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout and that contains every ID checked below. The
   * root may come from inflate or from elsewhere, such as an already inflated screen.
   */
  @NonNull
  public static ActivityFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup returned null.
    int id;
    // Each lookup that returns null breaks out of this block and skips the return at its end. For
    // example, if button_cross exists but button_edit_activities_1 does not, id holds
    // button_edit_activities_1's ID when the break runs, and the exception below names that ID.
    missingId: {
      // Lookups run in this fixed order, so when several IDs are missing, only the first one in
      // this sequence is reported.
      id = R.id.button_cross;
      // findViewById infers its type from the assignment, so a view that exists under this ID but
      // is not a CircleButton2 causes a ClassCastException here instead of the missing-ID error.
      CircleButton2 buttonCross = rootView.findViewById(id);
      if (buttonCross == null) {
        break missingId;
      }

      id = R.id.button_edit_activities_1;
      TextView buttonEditActivities1 = rootView.findViewById(id);
      if (buttonEditActivities1 == null) {
        break missingId;
      }

      id = R.id.button_edit_activities_2;
      TextView buttonEditActivities2 = rootView.findViewById(id);
      if (buttonEditActivities2 == null) {
        break missingId;
      }

      id = R.id.button_note_expand;
      CircleButton2 buttonNoteExpand = rootView.findViewById(id);
      if (buttonNoteExpand == null) {
        break missingId;
      }

      id = R.id.button_photo_remove;
      CircleButton2 buttonPhotoRemove = rootView.findViewById(id);
      if (buttonPhotoRemove == null) {
        break missingId;
      }

      id = R.id.container_tags;
      LinearLayout containerTags = rootView.findViewById(id);
      if (containerTags == null) {
        break missingId;
      }

      id = R.id.icon_arrow_back;
      ImageView iconArrowBack = rootView.findViewById(id);
      if (iconArrowBack == null) {
        break missingId;
      }

      id = R.id.icon_note;
      ImageView iconNote = rootView.findViewById(id);
      if (iconNote == null) {
        break missingId;
      }

      id = R.id.icon_photo;
      ImageView iconPhoto = rootView.findViewById(id);
      if (iconPhoto == null) {
        break missingId;
      }

      id = R.id.image_selected_mood;
      ImageView imageSelectedMood = rootView.findViewById(id);
      if (imageSelectedMood == null) {
        break missingId;
      }

      id = R.id.layout_back;
      LinearLayout layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      // The include is fetched as a plain View and null-checked first. SaveFooterBinding.bind then
      // binds the include's own children, and that call runs only once the footer is known to
      // exist.
      id = R.id.layout_footer;
      View layoutFooter = rootView.findViewById(id);
      if (layoutFooter == null) {
        break missingId;
      }
      SaveFooterBinding binding_layoutFooter = SaveFooterBinding.bind(layoutFooter);

      id = R.id.layout_header_create_mode;
      RelativeLayout layoutHeaderCreateMode = rootView.findViewById(id);
      if (layoutHeaderCreateMode == null) {
        break missingId;
      }

      id = R.id.layout_header_create_mode_top;
      LinearLayout layoutHeaderCreateModeTop = rootView.findViewById(id);
      if (layoutHeaderCreateModeTop == null) {
        break missingId;
      }

      id = R.id.layout_header_edit_mode;
      LinearLayout layoutHeaderEditMode = rootView.findViewById(id);
      if (layoutHeaderEditMode == null) {
        break missingId;
      }

      id = R.id.layout_note;
      FrameLayout layoutNote = rootView.findViewById(id);
      if (layoutNote == null) {
        break missingId;
      }

      id = R.id.layout_notes_clickable;
      LinearLayout layoutNotesClickable = rootView.findViewById(id);
      if (layoutNotesClickable == null) {
        break missingId;
      }

      id = R.id.layout_photo;
      FrameLayout layoutPhoto = rootView.findViewById(id);
      if (layoutPhoto == null) {
        break missingId;
      }

      // Checked the same way as the footer: the raw view must exist before PhotoItemBinding.bind
      // wraps it.
      id = R.id.layout_photo_with_placeholders;
      View layoutPhotoWithPlaceholders = rootView.findViewById(id);
      if (layoutPhotoWithPlaceholders == null) {
        break missingId;
      }
      PhotoItemBinding binding_layoutPhotoWithPlaceholders = PhotoItemBinding.bind(layoutPhotoWithPlaceholders);

      id = R.id.layout_tags;
      FrameLayout layoutTags = rootView.findViewById(id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_progress_text;
      TextView loadingProgressText = rootView.findViewById(id);
      if (loadingProgressText == null) {
        break missingId;
      }

      // The mood_picker include must be found before MoodPickerBinding.bind wraps it into the
      // nested binding that is stored in moodPicker.
      id = R.id.mood_picker;
      View moodPicker = rootView.findViewById(id);
      if (moodPicker == null) {
        break missingId;
      }
      MoodPickerBinding binding_moodPicker = MoodPickerBinding.bind(moodPicker);

      id = R.id.mood_picker_secondary;
      RelativeLayout moodPickerSecondary = rootView.findViewById(id);
      if (moodPickerSecondary == null) {
        break missingId;
      }

      id = R.id.mood_picker_secondary_row;
      LinearLayout moodPickerSecondaryRow = rootView.findViewById(id);
      if (moodPickerSecondaryRow == null) {
        break missingId;
      }

      id = R.id.overlay_loading;
      RelativeLayout overlayLoading = rootView.findViewById(id);
      if (overlayLoading == null) {
        break missingId;
      }

      id = R.id.overlay_mood_picker_secondary;
      View overlayMoodPickerSecondary = rootView.findViewById(id);
      if (overlayMoodPickerSecondary == null) {
        break missingId;
      }

      id = R.id.overlay_transparent;
      View overlayTransparent = rootView.findViewById(id);
      if (overlayTransparent == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = rootView.findViewById(id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollViewWithScrollListener scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_note;
      TextView textNote = rootView.findViewById(id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.text_note_only;
      EditText textNoteOnly = rootView.findViewById(id);
      if (textNoteOnly == null) {
        break missingId;
      }

      id = R.id.text_note_title;
      TextView textNoteTitle = rootView.findViewById(id);
      if (textNoteTitle == null) {
        break missingId;
      }

      id = R.id.view_emoji_hand_threshold;
      View viewEmojiHandThreshold = rootView.findViewById(id);
      if (viewEmojiHandThreshold == null) {
        break missingId;
      }

      id = R.id.view_no_tags;
      EmptyPlaceholderView viewNoTags = rootView.findViewById(id);
      if (viewNoTags == null) {
        break missingId;
      }

      id = R.id.view_select_photo;
      TextView viewSelectPhoto = rootView.findViewById(id);
      if (viewSelectPhoto == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes that the root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityFormBinding((RelativeLayout) rootView, buttonCross, buttonEditActivities1, buttonEditActivities2, buttonNoteExpand, buttonPhotoRemove, containerTags, iconArrowBack, iconNote, iconPhoto, imageSelectedMood, layoutBack, binding_layoutFooter, layoutHeaderCreateMode, layoutHeaderCreateModeTop, layoutHeaderEditMode, layoutNote, layoutNotesClickable, layoutPhoto, binding_layoutPhotoWithPlaceholders, layoutTags, loadingProgress, loadingProgressText, binding_moodPicker, moodPickerSecondary, moodPickerSecondaryRow, overlayLoading, overlayMoodPickerSecondary, overlayTransparent, questionTitle, scrollView, textNote, textNoteOnly, textNoteTitle, viewEmojiHandThreshold, viewNoTags, viewSelectPhoto);
    }
    // getResourceName turns the numeric ID left by the break back into its full package:type/entry
    // name, so the message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
