/*
 * Checks that an existing LinearLayout tree holds a face image and a mood text, then wraps its
 * root. There is no inflate, so the caller must supply a view that is already inflated, and
 * getRoot returns that same view.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class AverageMoodFaceCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AverageMoodFaceCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView averageMoodFaceImage, @NonNull TextView averageMoodText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AverageMoodFaceCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Example: if average_mood_face_image is found but average_mood_text is not, id still holds
    // R.id.average_mood_text at the break, and the message ends with that id's name.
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

      return new AverageMoodFaceCardBinding((LinearLayout) rootView, averageMoodFaceImage,
          averageMoodText);
    }
    // getResourceName gives the full package:type/entry form, so the message carries the layout id
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
