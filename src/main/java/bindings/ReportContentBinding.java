/*
 * Wraps an inflated report-content view and finds its cards container once. The lookup has no
 * check, so if the layout lacks cards_container, getCardsContainer returns null.
 */
package bindings;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding of layout_report_content: the container the report cards are added to.
 */
public final class ReportContentBinding implements ViewBinding {
    public final View root;
    private final ViewGroup cardsContainer;

    public ReportContentBinding(View root, ViewGroup cardsContainer) {
        this.root = root;
        this.cardsContainer = cardsContainer;
    }

    public static ReportContentBinding bind(View view) {
        return new ReportContentBinding(view, view.findViewById(R.id.cards_container));
    }

    public ViewGroup getCardsContainer() {
        return cardsContainer;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
