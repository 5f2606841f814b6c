/*
 * Looks up the thirteen views of the report card in a given view and holds them with the card's
 * FrameLayout root. The lookup fails on the first view that is missing. The no_data and premium
 * views are handed on to the bind methods of their own bindings in the same call.
 */
package net.syravo.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Views of view_report_card: the title, subtitle and share button in two places (above the
 * content and below it), the content, the loading and no-data states, the blur overlay and the
 * premium box.
 */
public final class ViewReportCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Fields hold the views in the same order as the ids array in bind.
     */
    public final View clickableArea;
    public final ViewGroup content;
    public final ViewGroup loadingLayout;
    public final NoDataBinding noData;
    public final View overlayBlur;
    public final LearnMorePremiumBinding premium;
    public final View progress;
    public final View shareButton;
    public final View shareButtonSecondary;
    public final TextView subtitle;
    public final TextView subtitleSecondary;
    public final TextView title;
    public final TextView titleSecondary;

    private ViewReportCardBinding(FrameLayout rootView, View clickableArea, ViewGroup content, ViewGroup loadingLayout,
                                  NoDataBinding noData, View overlayBlur, LearnMorePremiumBinding premium, View progress,
                                  View shareButton, View shareButtonSecondary, TextView subtitle, TextView subtitleSecondary,
                                  TextView title, TextView titleSecondary) {
        this.rootView = rootView;
        this.clickableArea = clickableArea;
        this.content = content;
        this.loadingLayout = loadingLayout;
        this.noData = noData;
        this.overlayBlur = overlayBlur;
        this.premium = premium;
        this.progress = progress;
        this.shareButton = shareButton;
        this.shareButtonSecondary = shareButtonSecondary;
        this.subtitle = subtitle;
        this.subtitleSecondary = subtitleSecondary;
        this.title = title;
        this.titleSecondary = titleSecondary;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Binds an inflated view_report_card (the view itself or a parent it was inflated into);
     * throws a NullPointerException naming the first missing id.
     */
    @NonNull
    public static ViewReportCardBinding bind(@NonNull View view) {
        // The order of this array fixes the indexes used below: 0 is clickable_area, 3 is no_data,
        // 5 is premium, and 9 to 12 are the subtitle and title views.
        int[] ids = {R.id.clickable_area, R.id.content, R.id.loading_layout, R.id.no_data, R.id.overlay_blur, R.id.premium,
                R.id.progress, R.id.share_button, R.id.share_button_secondary, R.id.subtitle, R.id.subtitle_secondary,
                R.id.title, R.id.title_secondary};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searched from the given view; the first null stops the loop with a
            // NullPointerException carrying that id's resource name, so later ids are not checked.
            views[i] = view.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root is taken as the grandparent of clickable_area, not the view passed in, and is
        // cast to FrameLayout. The layout must therefore keep clickable_area two levels below a
        // FrameLayout.
        FrameLayout root = (FrameLayout) views[0].getParent().getParent();
        // Casts follow the array: content and loading_layout must be ViewGroups, and the four text
        // views must be TextViews.
        return new ViewReportCardBinding(root, views[0], (ViewGroup) views[1], (ViewGroup) views[2],
                NoDataBinding.bind(views[3]), views[4], LearnMorePremiumBinding.bind(views[5]), views[6], views[7], views[8],
                (TextView) views[9], (TextView) views[10], (TextView) views[11], (TextView) views[12]);
    }
}
