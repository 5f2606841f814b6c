/*
 * Supplies a pager with exactly two pages: the palette section of themes at position 0, and the
 * custom-colors panel at every other position. Each page view is created by its section's
 * createView when the pager instantiates it, and removed from the container when the pager
 * destroys it.
 */
package net.syravo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import net.syravo.R;
import net.syravo.ui.colors.CustomColorsPanel;
import net.syravo.ui.colors.PaletteSection;

public class ThemePagerAdapter extends PagerAdapter {

    private Context context;
    private PaletteSection themesPage;
    private CustomColorsPanel customPage;

    public ThemePagerAdapter(Context context, PaletteSection themesPage, CustomColorsPanel customPage) {
        this.context = context;
        this.themesPage = themesPage;
        this.customPage = customPage;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The count is fixed at two, which matches the two branches in getPageTitle and
        // instantiateItem.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(R.string.themes);
        } else {
            return context.getString(R.string.custom);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (position == 0) {
            // A new view is built each time the page is instantiated, so a page destroyed and
            // later shown again gets a fresh view from its section.
            view = themesPage.createView(container);
        } else {
            view = customPage.createView(container);
        }

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough to match a
        // page to its key.
        return view == object;
    }
}
