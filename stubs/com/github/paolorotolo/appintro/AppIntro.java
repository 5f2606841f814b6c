// Stand-in for the AppIntro library (com.github.paolorotolo:appintro): Maven Central serves 4.1.0, but
// it is built on the old support library, which no registry here serves, so nothing compiles against it.
// An intro screen that pages through the slides the subclass adds. The subclass gives the
// layout (getLayoutId), which holds the pager (id view_pager), the next button (next), an
// optional skip button (skip) and an optional row for the page dots (indicator_container). Next
// on the last slide, or skip, calls onDonePressed. Only the members this app calls.
package com.github.paolorotolo.appintro;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {

    /** Whether the skip button shows. */
    protected boolean skipButtonEnabled = true;

    private final List<Fragment> slides = new ArrayList<>();
    private AppIntroViewPager pager;
    private ViewGroup indicatorContainer;
    private int selectedIndicatorColor = 0xFFFFFFFF;
    private int unselectedIndicatorColor = 0x80FFFFFF;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        pager = findViewById(id("view_pager"));
        indicatorContainer = findViewById(id("indicator_container"));
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });

        View next = findViewById(id("next"));
        if (next != null) {
            next.setOnClickListener(v -> {
                int current = pager.getCurrentItem();
                if (current >= slides.size() - 1) {
                    onDonePressed(slides.isEmpty() ? null : slides.get(current));
                } else {
                    pager.setCurrentItem(current + 1);
                }
            });
        }
        View skip = findViewById(id("skip"));
        if (skip != null) {
            skip.setOnClickListener(v -> onDonePressed(slides.isEmpty() ? null : slides.get(pager.getCurrentItem())));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Read after the subclass's onCreate, which may turn the skip button off.
        View skip = findViewById(id("skip"));
        if (skip != null) {
            skip.setVisibility(skipButtonEnabled ? View.VISIBLE : View.GONE);
        }
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
        updateIndicator();
    }

    public void setIndicatorColor(int selectedColor, int unselectedColor) {
        selectedIndicatorColor = selectedColor;
        unselectedIndicatorColor = unselectedColor;
        updateIndicator();
    }

    public AppIntroViewPager getPager() {
        return pager;
    }

    /** Called when the user finishes the intro; the current slide is handed in. */
    public void onDonePressed(Fragment currentFragment) {
    }

    private void updateIndicator() {
        if (indicatorContainer == null || pager == null) {
            return;
        }
        indicatorContainer.removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < slides.size(); i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == pager.getCurrentItem() ? selectedIndicatorColor : unselectedIndicatorColor);
            dot.setBackground(circle);
            indicatorContainer.addView(dot);
        }
    }
}
