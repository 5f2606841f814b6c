/*
 * Base pager adapter that repeats a fixed set of pages many times so that swiping appears endless.
 * getCount multiplies the subclass page count by getRepeatCount, and instantiateItem maps each
 * pager position back to a page index with modulo before calling createPage.
 */
package net.syravo.subscription.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class InfinitePagerAdapter extends PagerAdapter {
    private Context mContext;

    public InfinitePagerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 2 pages and the default 30 repeats there are 60 positions, and position 45 becomes
        // page 1.
        View page = createPage(LayoutInflater.from(mContext), container, position % getPageCount());
        container.addView(page);

        return page;
    }

    @Override
    public int getCount() {
        return getRepeatCount() * getPageCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getRepeatCount() {
        return 30;
    }

    protected abstract View createPage(LayoutInflater inflater, ViewGroup container, int position);

    public abstract int getPageCount();
}
