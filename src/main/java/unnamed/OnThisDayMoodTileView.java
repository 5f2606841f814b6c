/*
 * Builds its content in code: a centred vertical column of a white mood icon over a white caption
 * inside the card. bind colours the card by the mood's group and writes how many years lie between
 * the two dates.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.time.LocalDate;

import net.syravo.emoji.Mood;

/** A collage tile showing a past day's mood and how long ago it was. */
public class OnThisDayMoodTileView extends MaterialCardView {

    private final ImageView icon;
    private final TextView text;
    private boolean large;

    public OnThisDayMoodTileView(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        layout.addView(icon);
        layout.addView(text);
        addView(layout);
    }

    public void setCollageStyle(boolean large) {
        this.large = large;
    }

    /** The mood of the day `date`, seen from the day `from`. */
    public void bind(Mood mood, LocalDate from, LocalDate date) {
        setCardBackgroundColor(mood.getMoodGroup().getColor(getContext()));
        icon.setImageDrawable(mood.getIcon().getIconDrawable(getContext(), Color.WHITE));
        // Only the years are compared, not months or days: from 2024-01-01 and date 2023-12-31
        // give 1. A date in a later year gives a negative count.
        int years = from.getYear() - date.getYear();
        // The count picks the plural form and also fills it, so 3 gives the resource's plural text
        // with 3 put in.
        text.setText(getResources().getQuantityString(net.syravo.R.plurals.years_ago, years, years));
    }

    public void setOnTap(Runnable action) {
        // Replaces any earlier click listener; the tapped view is not passed on to the action.
        setOnClickListener(v -> action.run());
    }
}
