package unnamed;

import android.view.View;

/**
 * The views of R.layout.view_onboarding_material_card_view: the root and the clickable background.
 */
/* The variant and flag arguments that the callers pass carry nothing the views need. */
public class OnboardingCardBinding {

    public final View root;
    public final View layoutBackground;

    public OnboardingCardBinding(int variant, View root, View layoutBackground, boolean flag) {
        this.root = root;
        this.layoutBackground = layoutBackground;
    }
}
