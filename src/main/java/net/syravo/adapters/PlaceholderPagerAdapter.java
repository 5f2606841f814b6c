/*
 * Supplies a ViewPager with exactly two pages, each an empty full-size View made when the pager
 * asks for it and removed when it is destroyed. Each page's view is also its key, which is why
 * isViewFromObject compares by identity.
 */
package net.syravo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

public class PlaceholderPagerAdapter extends PagerAdapter {

	private Context context;

	public PlaceholderPagerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = new View(context);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		container.addView(view);
		return view;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
