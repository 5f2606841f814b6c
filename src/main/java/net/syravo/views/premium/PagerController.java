package net.syravo.views.premium;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The page transformer of the old buy-premium pager: when enabled, pages beside the middle one
 * are shrunk and faded by their distance from it; when disabled, every page is drawn as it is.
 */
public class PagerController implements ViewPager.PageTransformer {

    private boolean enabled = true;

    /** Built for the pager and its feature pages, which it transforms once set on the pager. */
    public PagerController(ViewPager pager, PremiumFeatureAdapter adapter) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = enabled ? Math.min(1f, Math.abs(position)) : 0f;
        page.setScaleX(1f - 0.2f * distance);
        page.setScaleY(1f - 0.2f * distance);
        page.setAlpha(1f - 0.5f * distance);
    }
}
