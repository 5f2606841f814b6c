/*
 * Adds a saved collapse/expand toggle to a shareable stats card. A boolean preference records
 * whether the list is collapsed, a click flips it and tells the bound ExpandListener, and
 * updateView redraws the arrow, label and shown/total footer from the bound CollapsibleState. bind
 * must run before any click or updateView, since both use the state and listener it stores.
 */
package net.syravo.views.stats.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.model2.SimpleAnimationListener;
import net.syravo.util.ColorHelper;
import net.syravo.views.common.ExpandState;

public abstract class CollapsibleStatsCard extends ShareableStatsCard {

    // Classes
    private CollapsibleState collapseState;
    private ExpandListener collapseListener;

    // Views
    private TextView footerNumberView;
    private View collapseView;
    private ImageView arrowIcon;
    private TextView toggleText;

    // Functionality
    private AppPreferences.PreferenceKey<Boolean> collapsedPref;
    private Context context;

    public CollapsibleStatsCard(View view, AppPreferences.PreferenceKey<Boolean> collapsedPref) {
        this.context = view.getContext();
        this.collapsedPref = collapsedPref;

        this.collapseView = view.findViewById(R.id.collapse_expand_view);
        this.footerNumberView = view.findViewById(R.id.footer_number);
        this.toggleText = view.findViewById(R.id.collapse_expand_text);
        this.arrowIcon = view.findViewById(R.id.icon_arrow);
        // The preference is flipped before the listener is told, so getCollapseState already
        // returns the new value when the listener runs.
        view.findViewById(R.id.collapse_expand_clickable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean shouldCollapse = !AppPreferences.getValue(collapsedPref);
                AppPreferences.putValue(collapsedPref, shouldCollapse);
                notifyCollapseListener();
            }
        });
    }

    public void updateView() {
        // NOT_VISIBLE hides the whole toggle row. COLLAPSED offers the show_all text with the
        // open-group arrow, and any other state offers the collapse text with the close-group
        // arrow.
        if (ExpandState.NOT_VISIBLE == collapseState.getState()) {
            collapseView.setVisibility(View.GONE);
        } else {
            collapseView.setVisibility(View.VISIBLE);
            Drawable arrowDrawable;
            int textRes;
            if (ExpandState.COLLAPSED == collapseState.getState()) {
                arrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_open_group);
                textRes = R.string.show_all;
            } else {
                arrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_close_group);
                textRes = R.string.collapse;
            }
            arrowIcon.setImageDrawable(arrowDrawable);
            toggleText.setText(textRes);
            // The format string receives the shown count first and the total second, for example 4
            // and 10 for a collapsed list of ten.
            footerNumberView.setText(context.getString(R.string.achievement_card_number_of_achievements,
                    collapseState.getShownCount(),
                    collapseState.getTotalCount()));
            // Tinting runs after the drawable is set, so each newly set arrow is tinted for the
            // current theme too.
            ColorHelper.tintViewForTheme(arrowIcon);
            ColorHelper.tintViewForTheme(toggleText);
        }
    }

    public void bind(CollapsibleState v, ExpandListener listener) {
        this.collapseState = v;
        // Seeds the state object from the preference; setState also turns its animation off.
        collapseState.setState(getCollapseState());
        // Redraws the toggle each time the animator reports an end, whether after a finished
        // animation or an instant change.
        this.collapseState.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                updateView();
            }
        });
        this.collapseListener = listener;
    }

    public void notifyCollapseListener() {
        collapseListener.onExpand(getCollapseState());
    }

    public ExpandState getCollapseState() {
        // True means collapsed and false means expanded, so this never returns NOT_VISIBLE; that
        // state comes only from CollapsibleState.applyState.
        return AppPreferences.getValue(collapsedPref) ? ExpandState.COLLAPSED : ExpandState.EXPANDED;
    }

}
