package components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Fills a purchase screen's slot with lines of text.
 */
final class Slots {

    private Slots() {
    }

    static ViewGroup root(ViewBinding binding) {
        return (ViewGroup) binding.getRoot();
    }

    /** Replaces the slot's content with one text line per item; no items hide the slot. */
    static void showLines(ViewGroup slot, CharSequence... lines) {
        if (slot == null) {
            return;
        }
        slot.removeAllViews();
        int shown = 0;
        for (CharSequence line : lines) {
            if (line != null && line.length() > 0) {
                TextView text = new TextView(slot.getContext());
                text.setText(line);
                slot.addView(text);
                shown++;
            }
        }
        slot.setVisibility(shown > 0 ? View.VISIBLE : View.GONE);
    }
}
