/*
 * Holds a card root and its click_area child, which bind finds.
 */
package net.syravo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding for R.layout.view_onboarding_2_material_card_view: the clickable area inside the card.
 */
public final class Onboarding2MaterialCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View clickArea;

    private Onboarding2MaterialCardBinding(@NonNull View rootView, @NonNull View clickArea) {
        this.rootView = rootView;
        this.clickArea = clickArea;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static Onboarding2MaterialCardBinding bind(@NonNull View rootView) {
        // Fails at once with a NullPointerException naming the id's resource name when the layout
        // has no click_area, rather than handing back a binding with a null view.
        int id = R.id.click_area;
        View clickArea = rootView.findViewById(id);
        if (clickArea == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The view given to bind itself becomes the root.
        return new Onboarding2MaterialCardBinding(rootView, clickArea);
    }
}
