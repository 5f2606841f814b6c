package net.syravo.ui.pager;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the pager's cards side by side; with scaling enabled the centred card is drawn larger
 * than its neighbours.
 */
public class CardPageTransformer implements ViewPager.PageTransformer {

    private static final float MAX_EXTRA_SCALE = 0.1f;

    private final ViewPager viewPager;
    private final PagerAdapter adapter;
    private boolean scalingEnabled = true;

    public CardPageTransformer(ViewPager viewPager, PagerAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    public void enableScaling(boolean enable) {
        this.scalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
        float scale = 1f;
        if (scalingEnabled && adapter.getCount() > 0 && page.getWidth() > 0) {
            // Position counts from the padded edge, so a page centred in a padded pager is at 0.
            float offset = position - (float) viewPager.getPaddingLeft() / page.getWidth();
            scale += MAX_EXTRA_SCALE * (1f - Math.min(1f, Math.abs(offset)));
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
