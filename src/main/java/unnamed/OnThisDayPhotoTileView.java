/*
 * A card filled with a centre-cropped photo, with the memory's title text laid over its bottom
 * start corner. setMemory decodes the photo file on the calling thread before showing it.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/** A collage tile showing a photo memory with its year. */
public class OnThisDayPhotoTileView extends MaterialCardView {

    private final ImageView image;
    private final TextView yearText;

    public OnThisDayPhotoTileView(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        yearText = new TextView(context);
        yearText.setTextColor(Color.WHITE);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the image fills the card and the text takes
        // only the space it needs.
        addView(image, new FrameLayout.LayoutParams(-1, -1));
        addView(yearText, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START));
    }

    /**
     * The text size is read as a dimension in pixels, and the inset pads the text on every side.
     */
    public void setSizesAndInset(int textSizeRes, int insetRes, boolean large) {
        yearText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeRes));
        int inset = getResources().getDimensionPixelSize(insetRes);
        yearText.setPadding(inset, inset, inset, inset);
    }

    public void setMemory(ShareableMemory memory) {
        // Without a file the image keeps what it showed before; decodeFile returns null for a file
        // it cannot read, which leaves the image empty.
        if (memory.file != null) {
            image.setImageBitmap(BitmapFactory.decodeFile(memory.file.getPath()));
        }
        // The overlay text is the memory's getTitle result for this context.
        yearText.setText(memory.getTitle(getContext()));
    }

    public void setPhotoClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
