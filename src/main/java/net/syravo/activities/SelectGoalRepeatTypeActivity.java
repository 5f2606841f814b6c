/*
 * Lets the user choose how a goal repeats on a pager whose pages 0, 1 and 2 are daily, weekly and
 * monthly, and returns the choice as a repeat type code plus a value. The starting choice comes
 * from saved state or intent extras. populatePager fills every page, seeds only the page matching
 * the starting type with the starting value, and opens that page. The page showing decides the
 * result, which both the save button and back return with RESULT_OK.
 */
package net.syravo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.adapters.RepeatTypePagerAdapter;
import net.syravo.g.goals.RepeatType;
import net.syravo.model2.Pair2;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.Triplet;
import net.syravo.util.DateUtils2;
import net.syravo.util.GoalHelper;
import net.syravo.views.common.HeaderView2;

public class SelectGoalRepeatTypeActivity extends PinProtectedActivity {

    /**
     * -1 marks that no value was passed, so populatePager uses each page's default.
     */
    private RepeatType repeatType = RepeatType.DAILY;
    private int repeatValue = -1;

    private ViewPager pager;
    private RepeatTypePagerAdapter pagerAdapter;

    /**
     * Any page other than 0 and 1 counts as monthly.
     */
    private int getSelectedRepeatType() {
        return isDailyPageSelected()
                ? RepeatType.DAILY.getCode()
                : (isWeeklyPageSelected() ? RepeatType.WEEKLY.getCode() : RepeatType.MONTHLY.getCode());
    }

    /**
     * The daily page's chosen days are packed into one int by DateUtils2.daysToBitmask; the weekly
     * and monthly pages give their int directly.
     */
    private int getSelectedRepeatValue() {
        return isDailyPageSelected()
                ? DateUtils2.daysToBitmask(pagerAdapter.getDailyValues())
                : (isWeeklyPageSelected()
                ? pagerAdapter.getWeeklyValue()
                : pagerAdapter.getMonthlyValue());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goal_repeat_value);

        new HeaderView2(this, R.string.goals_repeat);

        // Saved state wins over intent extras, so recreation keeps the page and value on screen
        // rather than the caller's original.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        // setupPager must run first because populatePager uses pagerAdapter and pager.
        setupPager();
        populatePager();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These are the same keys as the result extras, so restoreState reads saved state and
        // caller extras alike.
        outState.putInt("GOAL_REPEAT_TYPE", getSelectedRepeatType());
        outState.putInt("GOAL_REPEAT_VALUE", getSelectedRepeatValue());
    }

    private void populatePager() {
        List<Pair2<String, Integer>> dailyFrequencyOptions = GoalHelper.getFrequencyOptions(this);
        List<Pair2<String, Integer>> weeklyFrequencyOptions = GoalHelper.getDaysPerWeekOptions(this);

        // A null type is handled like DAILY. Only the starting type's page receives repeatValue;
        // the others get defaults: daily RepeatType.CODES, weekly 4, monthly third element 2. For
        // example, WEEKLY with value 3 seeds the weekly page with 3 and opens page 1.
        if (repeatType == null || RepeatType.DAILY.equals(repeatType)) {
            // Daily frequency and repeat values
            pagerAdapter.updateDailyOptions(dailyFrequencyOptions, repeatValue != -1
                    ? DateUtils2.bitmaskToDays(repeatValue)
                    : RepeatType.CODES);

            // Weekly
            pagerAdapter.updateWeeklyOptions(weeklyFrequencyOptions, 4);
            // Monthly
            pagerAdapter.setMonthlyChangeListener(new Triplet<>(1, 30, 2));
            // Pager
            pager.setCurrentItem(0);
        } else if (RepeatType.WEEKLY.equals(repeatType)) {
            // Daily frequency and repeat values
            pagerAdapter.updateDailyOptions(dailyFrequencyOptions, RepeatType.CODES);

            // Weekly
            pagerAdapter.updateWeeklyOptions(weeklyFrequencyOptions, repeatValue != -1 ? repeatValue : 4);
            // Monthly
            pagerAdapter.setMonthlyChangeListener(new Triplet<>(1, 30, 2));
            // Pager
            pager.setCurrentItem(1);
        } else {
            // Daily frequency and repeat values
            pagerAdapter.updateDailyOptions(dailyFrequencyOptions, RepeatType.CODES);

            // Weekly
            pagerAdapter.updateWeeklyOptions(weeklyFrequencyOptions, 4);
            // Monthly
            pagerAdapter.setMonthlyChangeListener(new Triplet<>(1, 30, repeatValue == -1 ? 2 : repeatValue));
            // Pager
            pager.setCurrentItem(2);
        }
    }

    private void setupPager() {
        pagerAdapter = new RepeatTypePagerAdapter(this);

        pager = (ViewPager) findViewById(R.id.pager_repeat_type);
        // A limit of two keeps two pages alive on each side of the current one, so with the three
        // pages used here none is destroyed when switching.
        pager.setOffscreenPageLimit(2);

        pager.setAdapter(pagerAdapter);

        // The tab header is looked up inside the pager, not in the whole layout.
        TabLayout tabLayout = (TabLayout) pager.findViewById(R.id.tab_header);
        tabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.tab_header_indicator_height));
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, ColorPalette.getCurrent().getPrimaryColor()));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.tab_indicator));
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.always_white_50), ContextCompat.getColor(this, R.color.always_white));

        // Save button
        View saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAndFinish();
            }
        });
    }

    private boolean isDailyPageSelected() {
        return pager.getCurrentItem() == 0;
    }

    private boolean isWeeklyPageSelected() {
        return pager.getCurrentItem() == 1;
    }

    private void restoreState(Bundle args) {
        this.repeatType = RepeatType.fromCode(args.getInt("GOAL_REPEAT_TYPE"));
        // A missing value gives -1, the no-value marker.
        this.repeatValue = args.getInt("GOAL_REPEAT_VALUE", -1);
    }

    private void saveAndFinish() {
        Intent data = new Intent();
        data.putExtra("GOAL_REPEAT_TYPE", getSelectedRepeatType());
        data.putExtra("GOAL_REPEAT_VALUE", getSelectedRepeatValue());

        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // A back press returns the current page's choice just as the save button does.
        saveAndFinish();
    }
}
