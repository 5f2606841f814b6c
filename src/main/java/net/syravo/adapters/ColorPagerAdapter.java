/*
 * Supplies one blank, full-size page for each entry returned by PeriodUtils.getPeriods(), so the
 * pager's page count follows the number of periods.
 */
package net.syravo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import net.syravo.stats.PeriodUtils;

public class ColorPagerAdapter extends PagerAdapter {

    private Context context;

    public ColorPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return PeriodUtils.getPeriods().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough here.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View w = new View(context);
        w.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(w);
        return w;
    }

}
