package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Views of a row of the challenge goal setup. A stars row (layout challenge_stars_row_goals):
 * first, second, third are its three stars and fourth its label. The reminder card: first is the
 * time row, second the switch, third the description and fourth the time.
 */
public final class MultiViewBinding implements ViewBinding {

    public final View root;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;

    public MultiViewBinding(View root, View first, View second, View third, View fourth, int viewCount) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static MultiViewBinding bind(View rootView) {
        return new MultiViewBinding((LinearLayout) rootView, rootView.findViewById(R.id.star_1),
                rootView.findViewById(R.id.star_2), rootView.findViewById(R.id.star_3),
                rootView.findViewById(R.id.text_label), 4);
    }
}
