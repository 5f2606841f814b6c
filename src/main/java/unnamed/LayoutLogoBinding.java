package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding of the app logo: its three parts (R.layout.layout_logo), or its picture, title and
 * subtitle on the purchase screen; views a layout lacks are null.
 */
public final class LayoutLogoBinding implements ViewBinding {

    private final View rootView;
    public final ImageView logoPartOne;
    public final ImageView logoPartTwo;
    public final ImageView logoPartThree;
    /** The logo as the purchase screen shows it: picture, title and subtitle (null when absent). */
    public final ImageView imageLogo;
    public final android.widget.TextView textTitle;
    public final android.widget.TextView textSubtitle;

    private LayoutLogoBinding(View rootView, ImageView logoPartOne, ImageView logoPartTwo, ImageView logoPartThree) {
        this.rootView = rootView;
        this.logoPartOne = logoPartOne;
        this.logoPartTwo = logoPartTwo;
        this.logoPartThree = logoPartThree;
        this.imageLogo = rootView.findViewById(R.id.image_logo);
        this.textTitle = rootView.findViewById(R.id.text_title);
        this.textSubtitle = rootView.findViewById(R.id.text_subtitle);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutLogoBinding bind(View rootView) {
        ImageView one = rootView.findViewById(R.id.logo_part_one);
        ImageView two = rootView.findViewById(R.id.logo_part_two);
        ImageView three = rootView.findViewById(R.id.logo_part_three);
        return new LayoutLogoBinding(rootView, one, two, three);
    }
}
