/*
 * Runs a three-page ViewPager for choosing daily, weekly or monthly repetition. An anonymous
 * RepeatPickerBase supplies each page's layout and builds the views. instantiateItem stores every
 * created view in pageViews by position, and the value getters read the user's choice back from
 * those stored views. A getter called before its page has been instantiated logs an error and
 * returns a fixed default.
 */
package net.syravo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.model2.Pair2;
import net.syravo.theme.Triplet;
import net.syravo.ui.goal.RepeatPickerBase;
import net.syravo.util.AppLogger;

public class RepeatTypePagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Entries are added in instantiateItem and never removed, so after destroyItem a getter still
     * reads the last view created for that page.
     */
    private Map<Integer, View> pageViews;
    private RepeatPickerBase repeatTypeViews;

    public RepeatTypePagerAdapter(Context context) {
        this.context = context;
        this.pageViews = new HashMap<>();
        // Only the three layout ids are overridden; building the views and reading values back
        // come from RepeatPickerBase.
        repeatTypeViews = new RepeatPickerBase() {
            @Override
            protected int getDaysLayoutId() {
                return R.layout.goal_repeat_type_daily;
            }

            @Override
            protected int getWeeksLayoutId() {
                return R.layout.goal_repeat_type_weekly;
            }

            @Override
            protected int getNumberPickerLayoutId() {
                return R.layout.goal_repeat_type_monthly;
            }
        };
    }

    public void updateDailyOptions(List<Pair2<String, Integer>> namePairList, int[] checkedDays) {
        repeatTypeViews.setDayItems(namePairList, checkedDays);
    }

    public void updateWeeklyOptions(List<Pair2<String, Integer>> namePairList, int checkedWeek) {
        repeatTypeViews.setWeekItems(namePairList, checkedWeek);
    }

    /**
     * Forwards numberPickerConfig to setNumberRange; nothing else is registered here.
     */
    public void setMonthlyChangeListener(final Triplet<Integer, Integer, Integer> numberPickerConfig) {
        repeatTypeViews.setNumberRange(numberPickerConfig);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        // Position 0 is daily and 1 is weekly. Any other value, which is 2 given getCount, gets
        // the number picker page.
        if (position == 0) {
            view = repeatTypeViews.createDaysView(container);
        } else if (position == 1) {
            view = repeatTypeViews.createWeeksView(container);
        } else {
            view = repeatTypeViews.createNumberPickerView(container);
        }

        container.addView(view);
        // Caching by position lets the three getters find the views later. A page that is created
        // again replaces its earlier entry.
        pageViews.put(position, view);

        return view;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        int titleRes;

        if (position == 0) {
            titleRes = R.string.daily;
        } else if (position == 1) {
            titleRes = R.string.weekly;
        } else {
            titleRes = R.string.monthly;
        }

        return context.getString(titleRes);
    }

    public int[] getDailyValues() {
        // The boxed Integer key matches the autoboxed keys that instantiateItem stores.
        Integer position = 0;
        if (pageViews.containsKey(position)) {
            View view = pageViews.get(position);
            return repeatTypeViews.getCheckedDays(view);
        } else {
            AppLogger.logError(new Throwable("Daily tab view is not cached in page views!"));
            return new int[]{2}; // Fallback value
        }
    }

    public int getMonthlyValue() {
        Integer position = 2;
        if (pageViews.containsKey(position)) {
            View view = pageViews.get(position);
            return repeatTypeViews.getNumberPickerValue(view);
        } else {
            AppLogger.logError(new Throwable("Monthly tab view is not cached in page views!"));
            return 2; //  Fallback value
        }
    }

    public int getWeeklyValue() {
        Integer position = 1;
        if (pageViews.containsKey(position)) {
            View view = pageViews.get(position);
            return repeatTypeViews.getCheckedWeek(view);
        } else {
            AppLogger.logError(new Throwable("Weekly tab view is not cached in page views!"));
            return 1; // Fallback value
        }
    }
}
