/*
 * Fills a ViewPager with one blank, full-size page for each period that PeriodUtil.allPeriods()
 * returns. The page count therefore matches the number of periods, but the pages show nothing.
 * Each page is a fresh View that is added on instantiateItem and removed on destroyItem.
 */
package net.syravo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import net.syravo.g.advancedstats.PeriodUtil;

public class EmptyPagerAdapter extends PagerAdapter {

	private Context context;

	public EmptyPagerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// The page count follows the length of the array from allPeriods(), read each time the
		// pager asks.
		return PeriodUtil.allPeriods().length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
        View view = new View(context);
        // MATCH_PARENT in both directions makes the empty page fill the pager.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        container.addView(view);
        return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity check matches a
		// page to its key.
		return view == object;
	}
}
