/*
 * Looks up the logo's three part views once, when bound. A part id missing from the root leaves
 * its field null. getRoot returns the view that was bound.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding of the app logo: its three parts.
 */
public final class LogoBinding implements ViewBinding {
    public final View root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    private LogoBinding(View root) {
        this.root = root;
        this.firstView = root.findViewById(R.id.logo_part_one);
        this.secondView = root.findViewById(R.id.logo_part_two);
        this.thirdView = root.findViewById(R.id.logo_part_three);
    }

    public static LogoBinding bind(View view) {
        return new LogoBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
