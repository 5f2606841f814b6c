package net.syravo.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.syravo.binding.LearnMorePremiumBinding;
import net.syravo.binding.NoDataBinding;
import net.syravo.views.common.Emoji;

/**
 * Base of the other version's stats cards: inflates the card's layout (getLayoutResId) into
 * itself, lets the subclass bind its views (bindViews) and hand out its parts: title, subtitle,
 * content, the loading, no-data (emoji and text) and premium states, the blur overlay. A card
 * starts showing its content; the lifecycle hooks follow its screen and its visibility.
 */
public abstract class BaseCardView extends FrameLayout {

    public BaseCardView(Context context) {
        super(context);
        init(context, null);
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(getLayoutResId(), this, true);
        bindViews(rootView);
        NoDataBinding noData = getNoDataBinding();
        noData.textNoData.setText(getNoDataEmoji() + " " + getNoDataText());
        noData.getRoot().setVisibility(GONE);
        getLoadingLayout().setVisibility(GONE);
        getOverlayBlurView().setVisibility(GONE);
        getPremiumBinding().getRoot().setVisibility(GONE);
        getContentView().setVisibility(VISIBLE);
    }

    protected abstract View getClickableView();

    protected abstract ViewGroup getContentView();

    protected abstract int getLayoutResId();

    protected abstract ViewGroup getLoadingLayout();

    protected abstract NoDataBinding getNoDataBinding();

    protected abstract Emoji getNoDataEmoji();

    protected abstract String getNoDataText();

    protected abstract View getOverlayBlurView();

    protected abstract LearnMorePremiumBinding getPremiumBinding();

    protected abstract View getProgressView();

    protected abstract TextView getSubTitleView();

    protected abstract TextView getTitleView();

    protected abstract void bindViews(View rootView);

    /** The card came into view. */
    public void onShown() {
    }

    /** The card left the view. */
    public void onHidden() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
