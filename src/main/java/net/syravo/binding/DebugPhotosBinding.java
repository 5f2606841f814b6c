/*
 * Binds the activity_debug_photos layout, which holds a set of progress bars, text views and
 * clickable rows. inflate builds the tree and passes its root to bind. bind looks up twenty
 * required children in a fixed order and stops at the first one that is absent. It then throws a
 * NullPointerException carrying that view's resource name. If every view is found, it casts the
 * root to RelativeLayout and hands all views to the private constructor, which stores them in
 * final fields read by the screen's code.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class DebugPhotosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final RelativeLayout deleteAssetsCloud;

  @NonNull
  public final ProgressBar deleteAssetsCloudProgress;

  @NonNull
  public final RelativeLayout deleteAssetsPrivate;

  @NonNull
  public final ProgressBar deleteAssetsPrivateProgress;

  @NonNull
  public final LinearLayout deleteUnusedAssets;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ProgressBar fullProgress;

  @NonNull
  public final ProgressBar partialProgress;

  @NonNull
  public final LinearLayout scheduleFull;

  @NonNull
  public final LinearLayout schedulePartial;

  @NonNull
  public final RelativeLayout showAllPhotos;

  @NonNull
  public final TextView showAllPhotosText;

  /**
   * Found under R.id.progress_delete_unused_assets, whose word order differs from this field's
   * name.
   */
  @NonNull
  public final ProgressBar deleteUnusedAssetsProgress;

  @NonNull
  public final TextView syncStateDescription;

  @NonNull
  public final TextView syncStateTitle;

  @NonNull
  public final TextView syncWork1;

  @NonNull
  public final TextView syncWork2;

  @NonNull
  public final TextView syncWork3;

  private DebugPhotosBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout cancel,
      @NonNull RelativeLayout deleteAssetsCloud, @NonNull ProgressBar deleteAssetsCloudProgress,
      @NonNull RelativeLayout deleteAssetsPrivate,
      @NonNull ProgressBar deleteAssetsPrivateProgress,
      @NonNull LinearLayout deleteUnusedAssets, @NonNull TextView errorMessage,
      @NonNull ProgressBar deleteUnusedAssetsProgress, @NonNull ProgressBar fullProgress,
      @NonNull ProgressBar partialProgress, @NonNull RelativeLayout root,
      @NonNull LinearLayout scheduleFull, @NonNull TextView scheduleFullText,
      @NonNull LinearLayout schedulePartial, @NonNull TextView schedulePartialText,
      @NonNull RelativeLayout showAllPhotos, @NonNull TextView showAllPhotosText,
      @NonNull TextView syncStateDescription, @NonNull TextView syncStateTitle,
      @NonNull TextView syncWork1, @NonNull TextView syncWork2, @NonNull TextView syncWork3) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.deleteAssetsCloud = deleteAssetsCloud;
    this.deleteAssetsCloudProgress = deleteAssetsCloudProgress;
    this.deleteAssetsPrivate = deleteAssetsPrivate;
    this.deleteAssetsPrivateProgress = deleteAssetsPrivateProgress;
    this.deleteUnusedAssets = deleteUnusedAssets;
    this.errorMessage = errorMessage;
    this.deleteUnusedAssetsProgress = deleteUnusedAssetsProgress;
    this.fullProgress = fullProgress;
    this.partialProgress = partialProgress;
    this.scheduleFull = scheduleFull;
    this.schedulePartial = schedulePartial;
    this.showAllPhotos = showAllPhotos;
    this.showAllPhotosText = showAllPhotosText;
    this.syncStateDescription = syncStateDescription;
    this.syncStateTitle = syncStateTitle;
    this.syncWork1 = syncWork1;
    this.syncWork2 = syncWork2;
    this.syncWork3 = syncWork3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_width and layout_height attributes have no container
    // to produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still yields parent-derived layout params and
    // returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_debug_photos, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugPhotosBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id; the error below names it.
    int id;
    missingId: {
      // The checks run in a fixed order, so when several views are missing only the first in the
      // sequence is reported. For example, if cancel and error_message are both absent, the
      // message names cancel.
      LinearLayout cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }
      RelativeLayout deleteAssetsCloud = rootView.findViewById(R.id.delete_assets_cloud);
      if (deleteAssetsCloud == null) {
        id = R.id.delete_assets_cloud;
        break missingId;
      }
      ProgressBar deleteAssetsCloudProgress = rootView.findViewById(R.id.delete_assets_cloud_progress);
      if (deleteAssetsCloudProgress == null) {
        id = R.id.delete_assets_cloud_progress;
        break missingId;
      }
      RelativeLayout deleteAssetsPrivate = rootView.findViewById(R.id.delete_assets_private);
      if (deleteAssetsPrivate == null) {
        id = R.id.delete_assets_private;
        break missingId;
      }
      ProgressBar deleteAssetsPrivateProgress = rootView.findViewById(R.id.delete_assets_private_progress);
      if (deleteAssetsPrivateProgress == null) {
        id = R.id.delete_assets_private_progress;
        break missingId;
      }
      LinearLayout deleteUnusedAssets = rootView.findViewById(R.id.delete_unused_assets);
      if (deleteUnusedAssets == null) {
        id = R.id.delete_unused_assets;
        break missingId;
      }
      TextView errorMessage = rootView.findViewById(R.id.error_message);
      if (errorMessage == null) {
        id = R.id.error_message;
        break missingId;
      }
      ProgressBar deleteUnusedAssetsProgress = rootView.findViewById(R.id.progress_delete_unused_assets);
      if (deleteUnusedAssetsProgress == null) {
        id = R.id.progress_delete_unused_assets;
        break missingId;
      }
      ProgressBar fullProgress = rootView.findViewById(R.id.progress_full);
      if (fullProgress == null) {
        id = R.id.progress_full;
        break missingId;
      }
      ProgressBar partialProgress = rootView.findViewById(R.id.progress_partial);
      if (partialProgress == null) {
        id = R.id.progress_partial;
        break missingId;
      }
      // The root cast sits after the first ten checks. A layout lacking one of those views
      // therefore reports the missing id before any ClassCastException for a root that is not a
      // RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;
      LinearLayout scheduleFull = rootView.findViewById(R.id.schedule_full);
      if (scheduleFull == null) {
        id = R.id.schedule_full;
        break missingId;
      }
      // Both schedule text views are required just like the rest, so a layout without them fails
      // at this point.
      TextView scheduleFullText = rootView.findViewById(R.id.schedule_full_text);
      if (scheduleFullText == null) {
        id = R.id.schedule_full_text;
        break missingId;
      }
      LinearLayout schedulePartial = rootView.findViewById(R.id.schedule_partial);
      if (schedulePartial == null) {
        id = R.id.schedule_partial;
        break missingId;
      }
      TextView schedulePartialText = rootView.findViewById(R.id.schedule_partial_text);
      if (schedulePartialText == null) {
        id = R.id.schedule_partial_text;
        break missingId;
      }
      RelativeLayout showAllPhotos = rootView.findViewById(R.id.show_all_photos);
      if (showAllPhotos == null) {
        id = R.id.show_all_photos;
        break missingId;
      }
      TextView showAllPhotosText = rootView.findViewById(R.id.show_all_photos_text);
      if (showAllPhotosText == null) {
        id = R.id.show_all_photos_text;
        break missingId;
      }
      TextView syncStateDescription = rootView.findViewById(R.id.sync_state_description);
      if (syncStateDescription == null) {
        id = R.id.sync_state_description;
        break missingId;
      }
      TextView syncStateTitle = rootView.findViewById(R.id.sync_state_title);
      if (syncStateTitle == null) {
        id = R.id.sync_state_title;
        break missingId;
      }
      TextView syncWork1 = rootView.findViewById(R.id.sync_work_1);
      if (syncWork1 == null) {
        id = R.id.sync_work_1;
        break missingId;
      }
      TextView syncWork2 = rootView.findViewById(R.id.sync_work_2);
      if (syncWork2 == null) {
        id = R.id.sync_work_2;
        break missingId;
      }
      TextView syncWork3 = rootView.findViewById(R.id.sync_work_3);
      if (syncWork3 == null) {
        id = R.id.sync_work_3;
        break missingId;
      }
      // The root goes in twice, as rootView for getRoot and again as root. The arguments follow
      // the constructor's parameter order, which places deleteUnusedAssetsProgress right after
      // errorMessage rather than in field order.
      return new DebugPhotosBinding(root, cancel, deleteAssetsCloud, deleteAssetsCloudProgress,
          deleteAssetsPrivate, deleteAssetsPrivateProgress, deleteUnusedAssets, errorMessage,
          deleteUnusedAssetsProgress, fullProgress, partialProgress, root, scheduleFull,
          scheduleFullText, schedulePartial, schedulePartialText, showAllPhotos, showAllPhotosText,
          syncStateDescription, syncStateTitle, syncWork1, syncWork2, syncWork3);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // If the id is unknown to the resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
