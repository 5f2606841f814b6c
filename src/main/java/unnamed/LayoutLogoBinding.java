package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding for R.layout.layout_logo: the three parts of the app logo.
 */
public final class LayoutLogoBinding implements ViewBinding {

    private final View rootView;
    public final ImageView logoPartOne;
    public final ImageView logoPartTwo;
    public final ImageView logoPartThree;

    private LayoutLogoBinding(View rootView, ImageView logoPartOne, ImageView logoPartTwo, ImageView logoPartThree) {
        this.rootView = rootView;
        this.logoPartOne = logoPartOne;
        this.logoPartTwo = logoPartTwo;
        this.logoPartThree = logoPartThree;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutLogoBinding bind(View rootView) {
        ImageView one = rootView.findViewById(R.id.logo_part_one);
        ImageView two = rootView.findViewById(R.id.logo_part_two);
        ImageView three = rootView.findViewById(R.id.logo_part_three);
        if (one == null || two == null || three == null) {
            throw new NullPointerException("Missing required view in layout_logo: "
                    + rootView.getResources().getResourceName(one == null ? R.id.logo_part_one : two == null ? R.id.logo_part_two : R.id.logo_part_three));
        }
        return new LayoutLogoBinding(rootView, one, two, three);
    }
}
