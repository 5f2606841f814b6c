/*
 * Wraps an already inflated view tree whose root is a LinearLayout and checks that it holds the
 * mood face image and the mood text. The private constructor leaves bind as the only way in, and
 * getRoot hands back the root it was given.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class AverageMoodFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AverageMoodFaceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView averageMoodFaceImage, @NonNull TextView averageMoodText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AverageMoodFaceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Ids are tried image first, so when both views are missing the message names
    // average_mood_face_image, not average_mood_text.
    missingId: {
      id = R.id.average_mood_face_image;
      ImageView averageMoodFaceImage;
      averageMoodFaceImage = rootView.findViewById(id);
      if (averageMoodFaceImage == null) {
        break missingId;
      }

      id = R.id.average_mood_text;
      TextView averageMoodText;
      averageMoodText = rootView.findViewById(id);
      if (averageMoodText == null) {
        break missingId;
      }

      // The root cast runs only after both lookups pass, so a root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new AverageMoodFaceBinding((LinearLayout) rootView, averageMoodFaceImage,
          averageMoodText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
