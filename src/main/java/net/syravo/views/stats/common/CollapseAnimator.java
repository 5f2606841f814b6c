/*
 * Collapses or expands a content view that a subclass supplies, either with a 200 ms animation or
 * instantly, and reports the end to the given listener either directly or through that animation.
 * Expansion also passes the subclass's header view to the expand animation.
 */
package net.syravo.views.stats.common;

import android.view.View;

import net.syravo.model2.SimpleAnimationListener;
import net.syravo.helpers.animation.CollapseAnimation;
import net.syravo.helpers.animation.ExpandAnimation;

public abstract class CollapseAnimator {

    protected abstract View getContentView();

    protected abstract View getHeaderView();

    // Functionality

    public void collapse(boolean animate, SimpleAnimationListener animationListener) {
        View contentView = getContentView();
        // Only a VISIBLE view is collapsed; a GONE or INVISIBLE view goes straight to the listener
        // with a null animation, so callers still get their end callback and can refresh.
        if (contentView.getVisibility() == View.VISIBLE) {
            if (animate) {
                CollapseAnimation anim = new CollapseAnimation(contentView);
                anim.setDuration(200);
                anim.setAnimationListener(animationListener);
                contentView.startAnimation(anim);
            } else {
                contentView.setVisibility(View.GONE);
                animationListener.onAnimationEnd(null);
            }
        } else {
            animationListener.onAnimationEnd(null);
        }
    }

    public void expand(boolean animate, SimpleAnimationListener animationListener) {
        View contentView = getContentView();
        // Expansion acts only on a GONE view, so an INVISIBLE one is left as is and just triggers
        // the end callback.
        if (contentView.getVisibility() == View.GONE) {
            if (animate) {
                ExpandAnimation anim = new ExpandAnimation(contentView, getHeaderView());
                anim.setDuration(200);
                anim.setAnimationListener(animationListener);
                contentView.startAnimation(anim);
            } else {
                contentView.setVisibility(View.VISIBLE);
                // The instant paths call the listener themselves, so it must be non-null here.
                animationListener.onAnimationEnd(null);
            }
        } else {
            animationListener.onAnimationEnd(null);
        }
    }

}
