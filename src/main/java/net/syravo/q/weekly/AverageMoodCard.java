/*
 * Displays an average value on a card, rounded to one decimal place and formatted with the saved
 * locale. The card's root view is made visible only when setAverage is called; setFace only swaps
 * the face image.
 */
package net.syravo.q.weekly;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.util.LocaleUtils;

public class AverageMoodCard {

    private View rootView;
    private TextView averageText;
    private ImageView faceImage;

    public AverageMoodCard(View view) {
        this.rootView = view;
        averageText = view.findViewById(R.id.average_mood_text);
        faceImage = view.findViewById(R.id.average_mood_face_image);
    }

    /**
     * Rounds half-up to one decimal place; for example, 3.46 becomes Math.round(34.6) = 35, and 35
     * / 10 gives 3.5.
     */
    private float getOneDecimalPlace(float value) {
        return (float) Math.round(value * 10) / 10;
    }

    public void setFace(Drawable drawable) {
        faceImage.setImageDrawable(drawable);
    }

    public void setAverage(float f) {
        // Rounding happens before the "%.1f" formatting, and the saved locale chooses the decimal
        // separator.
        averageText.setText(String.format(LocaleUtils.getSavedLocale(), "%.1f", getOneDecimalPlace(f)));
        rootView.setVisibility(View.VISIBLE);
    }
}
