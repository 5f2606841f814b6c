package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import net.syravo.R;

/** Views of one repeat card of the challenge goal setup (layout challenge_repeat_card_goals). */
public final class DayEntryTask implements ViewBinding {

    /** The card, its check button (CircleButton2) and its repeat text. */
    public final View root;
    public final View first;
    public final View second;

    private DayEntryTask(View root, View first, View second) {
        this.root = root;
        this.first = first;
        this.second = second;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DayEntryTask bind(View rootView) {
        return new DayEntryTask((MaterialCardView) rootView, rootView.findViewById(R.id.button_check),
                rootView.findViewById(R.id.text_repeat));
    }
}
