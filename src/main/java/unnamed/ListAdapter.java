/*
 * Builds its content from code into a target view. setModel fills a ViewGroup target with one
 * horizontal row per model row and one square per colour. attachTo stores the container as target
 * and fills it with a single offer text. show and hide then toggle whichever view was stored last.
 * The listener's type decides whether taps reach it: an IntCallback for colour taps, a
 * View.OnClickListener for the offer.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.common.Color;

/**
 * A section of a screen drawn into a container (target): rows of colour choices (setModel), whose
 * taps go to an IntCallback with the colour's index, or the premium offer (attachTo), whose tap
 * goes to a click listener.
 */
public class ListAdapter {
    public final Object listener;
    /**
     * Set by attachTo or directly. A later setModel replaces whatever the container holds.
     */
    public View target;

    public ListAdapter(Object listener) {
        this.listener = listener;
    }

    public void setModel(ColorRowsModel model) {
        // A null target, or one that is not a ViewGroup, leaves setModel doing nothing.
        if (!(target instanceof ViewGroup)) {
            return;
        }
        ViewGroup container = (ViewGroup) target;
        Context context = container.getContext();
        // 40 dp in pixels. For example, density 2.0 gives size 80 px and margin 10 px on each
        // side.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        int margin = size / 8;
        // Clearing first means a repeated call rebuilds the rows instead of adding to them.
        container.removeAllViews();
        for (ColorRow row : model.rows) {
            LinearLayout rowView = new LinearLayout(context);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            for (ColorItem item : row.items) {
                // Each item's arg0 must be a Color, or the cast throws.
                final Color color = (Color) item.arg0;
                View colorView = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(margin, margin, margin, margin);
                colorView.setLayoutParams(params);
                colorView.setBackgroundColor(context.getColor(color.colorResId));
                // The chosen colour stands out larger than the others.
                colorView.setSelected(item.selected);
                colorView.setScaleX(item.selected ? 1.2f : 1f);
                colorView.setScaleY(item.selected ? 1.2f : 1f);
                // The value passed is the colour's ordinal. A listener that is not an IntCallback
                // ignores the tap.
                colorView.setOnClickListener(v -> {
                    if (listener instanceof IntCallback) {
                        ((IntCallback) listener).onValue(color.ordinal());
                    }
                });
                rowView.addView(colorView);
            }
            container.addView(rowView);
        }
        container.setVisibility(View.VISIBLE);
    }

    /** Draws the premium offer into the container. */
    public void attachTo(ViewGroup container) {
        // Kept so show and hide act on this container later.
        target = container;
        TextView offer = new TextView(container.getContext());
        offer.setText(container.getContext().getString(R.string.custom_colors_premium_description) + " "
                + container.getContext().getString(R.string.custom_colors_learn_more));
        int padding = (int) (16 * container.getResources().getDisplayMetrics().density);
        offer.setPadding(padding, padding, padding, padding);
        // The offer is only tappable when the listener is a View.OnClickListener.
        if (listener instanceof View.OnClickListener) {
            offer.setOnClickListener((View.OnClickListener) listener);
        }
        container.removeAllViews();
        container.addView(offer);
    }

    public void show() {
        if (target != null) {
            target.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE also frees the space the target took in its layout.
     */
    public void hide() {
        if (target != null) {
            target.setVisibility(View.GONE);
        }
    }
}
