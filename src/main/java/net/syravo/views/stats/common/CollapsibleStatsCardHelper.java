/*
 * Provides the same saved collapse toggle as a helper object instead of a base class. The
 * constructor takes the preference key, bind attaches a CollapsibleState and listener, and
 * bindToView looks up the toggle views and sets the click handler. Call bind first, because
 * bindToView uses the bound state. notifyCollapse reports the saved state to the listener and only
 * then turns animation on, so later reports, such as those from clicks, animate.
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

public class CollapsibleStatsCardHelper {

    // Views
    private TextView footerNumberView;
    private View collapseView;
    private ImageView arrowIcon;
    private TextView toggleText;

    // Classes
    private CollapsibleState collapseState;
    private ExpandListener collapseListener;

    // Functionality
    private AppPreferences.PreferenceKey<Boolean> collapsedPref;
    private Context context;

    public CollapsibleStatsCardHelper(AppPreferences.PreferenceKey<Boolean> collapsedPref) {
        this.collapsedPref = collapsedPref;
    }

    /**
     * Dereferences collapseState, so bind must come first. It also turns animation off, which
     * keeps the state non-animating until notifyCollapse turns it back on.
     */
    public void bindToView(View rootView) {
        this.context = rootView.getContext();
        collapseView = rootView.findViewById(R.id.collapse_expand_view);
        footerNumberView = rootView.findViewById(R.id.footer_number);
        toggleText = rootView.findViewById(R.id.collapse_expand_text);
        arrowIcon = rootView.findViewById(R.id.icon_arrow);
        collapseState.setAnimate(false);
        rootView.findViewById(R.id.collapse_expand_clickable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is flipped before notifyCollapse, so the listener receives the
                // new state.
                boolean shouldCollapse = !AppPreferences.getValue(collapsedPref);
                AppPreferences.putValue(collapsedPref, shouldCollapse);
                notifyCollapse();
            }
        });
    }

    public ExpandState getCollapseState() {
        // True means collapsed and false means expanded; NOT_VISIBLE never comes from here.
        return AppPreferences.getValue(collapsedPref) ? ExpandState.COLLAPSED : ExpandState.EXPANDED;
    }

    public void updateView() {
        // NOT_VISIBLE hides the toggle row entirely. Otherwise the arrow and label follow
        // COLLAPSED versus any other state, and the footer shows shown count then total, for
        // example 4 and 10.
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
            footerNumberView.setText(context.getString(R.string.achievement_card_number_of_achievements,
                    collapseState.getShownCount(),
                    collapseState.getTotalCount()));
            ColorHelper.tintViewForTheme(arrowIcon);
            ColorHelper.tintViewForTheme(toggleText);
        }
    }

    public void bind(CollapsibleState v, ExpandListener listener) {
        this.collapseState = v;
        // Seeds the state from the preference; setState turns animation off as well.
        collapseState.setState(getCollapseState());
        // Each animator end, animated or instant, redraws the toggle from the state it left
        // behind.
        this.collapseState.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                updateView();
            }
        });
        this.collapseListener = listener;
    }

    public void notifyCollapse() {
        collapseListener.onExpand(getCollapseState());
        // Animation is enabled only after the listener has run, so the report made while binding
        // stays instant.
        collapseState.setAnimate(true);
    }

}
