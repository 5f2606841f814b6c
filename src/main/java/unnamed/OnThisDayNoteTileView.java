/*
 * A card holding a column of mood icon, title and body, built in code. setMemory colours the card
 * by the memory's mood and fills the texts; setNoteContent picks whether the body shows beside a
 * title. Both end in show, so they work in either order, and show does nothing until a memory is
 * set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import net.syravo.views.onthisday.OnThisDayNoteTileView$NoteContent;

/** A collage tile showing a note memory on its mood's colour. */
public class OnThisDayNoteTileView extends MaterialCardView {

    private final ImageView moodIcon;
    private final TextView titleText;
    private final TextView bodyText;
    /**
     * PREFER_TITLE by default, so the body shows only when the note has no title.
     */
    private OnThisDayNoteTileView$NoteContent content = OnThisDayNoteTileView$NoteContent.PREFER_TITLE;
    private JournalMemory memory;

    public OnThisDayNoteTileView(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        moodIcon = new ImageView(context);
        titleText = new TextView(context);
        bodyText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        bodyText.setTextColor(Color.WHITE);
        layout.addView(moodIcon);
        layout.addView(titleText);
        layout.addView(bodyText);
        addView(layout);
    }

    public void setMoodIconVisible(boolean visible) {
        moodIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNoteContent(OnThisDayNoteTileView$NoteContent content) {
        this.content = content;
        show();
    }

    /**
     * The sizes are dimension resources converted to pixels and set as pixels so they are not
     * scaled a second time; the inset pads the card's content equally on all four sides.
     */
    public void setSizesAndInset(int titleSizeRes, int bodySizeRes, int insetRes) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(titleSizeRes));
        bodyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(bodySizeRes));
        int inset = getResources().getDimensionPixelSize(insetRes);
        setContentPadding(inset, inset, inset, inset);
    }

    public void setMemory(JournalMemory memory) {
        this.memory = memory;
        // With no mood the card keeps the colour and icon it had before, which on a reused view
        // are the last memory's.
        if (memory.mood != null) {
            setCardBackgroundColor(memory.mood.getMoodGroup().getColor(getContext()));
            moodIcon.setImageDrawable(memory.mood.getIcon().getIconDrawable(getContext(), Color.WHITE));
        }
        show();
    }

    public void setNoteClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    private void show() {
        if (memory == null) {
            return;
        }
        // A null or empty title counts as no title.
        boolean hasTitle = !TextUtils.isEmpty(memory.title);
        titleText.setText(memory.title);
        titleText.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        // For example, PREFER_TITLE with the title "Trip" hides the body, while the same setting
        // with an empty title shows it, so a note without a title still shows its text.
        boolean showBody = content == OnThisDayNoteTileView$NoteContent.TITLE_AND_BODY || !hasTitle;
        // The body text is set even when hidden, so a later content change only toggles its
        // visibility.
        bodyText.setText(DateHelper.formatNote(getContext(), memory.getNote(), null));
        bodyText.setVisibility(showBody ? View.VISIBLE : View.GONE);
    }
}
