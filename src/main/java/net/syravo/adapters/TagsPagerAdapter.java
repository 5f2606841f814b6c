/*
 * Feeds a ViewPager two pages, one per list presenter, in a fixed order: tags at position 0 and
 * groups at 1. Each page view is made by its presenter when the pager asks for it. The view is
 * then added to the container and used as the page's own key.
 */
package net.syravo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import net.syravo.R;
import net.syravo.ui.tags.BaseListPresenter;
import net.syravo.ui.tags.TagGroupsListPresenter;
import net.syravo.ui.tags.TagsListPresenter;

/** The two pages of the old tags-and-groups screen: activities, then groups. */
public class TagsPagerAdapter extends PagerAdapter {

    private final Context context;
    private final BaseListPresenter<?>[] pages;

    public TagsPagerAdapter(Context context, TagsListPresenter tagsPresenter, TagGroupsListPresenter groupsPresenter) {
        this.context = context;
        this.pages = new BaseListPresenter<?>[]{tagsPresenter, groupsPresenter};
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is titled activities; every other position is titled groups.
        return context.getString(position == 0 ? R.string.activities : R.string.groups);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages[position].createView(container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
