/*
 * Adds a back button, a next button and a page indicator to onboarding screens, all driven by
 * currentPage. nextPage and previousPage move the index and the indicator. updateBackButton fades
 * the back button in above page 0 and out at page 0. The buttons only call the navigation
 * listener, so whoever handles it must call nextPage or previousPage. Page and back-button
 * visibility are saved with the instance state and restored in onActivityCreated, which runs after
 * onViewCreated has bound the views.
 */
package net.syravo.entries;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;

import com.rd.PageIndicatorView;

import net.syravo.R;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;

public abstract class OnboardingPageFragment extends NavigationFragment {

    private View backButton;
    private PageIndicatorView pageIndicator;

    private int currentPage = 0;
    private int pageCount;

    public OnboardingPageFragment(int contentLayoutId) {
        super(contentLayoutId);

        // Read once here, and used as the indicator count on every refresh.
        this.pageCount = getPageCount();
    }

    protected abstract int getPageCount();

    private void updateBackButton(int newPage) {
        // Also runs when the button is visible but its alpha is below 1, as after an interrupted
        // fade-out. Coming from GONE, alpha starts at 0 so the fade begins transparent. The null
        // listener removes the fade-out end listener that would otherwise hide the button.
        if (newPage > 0 && (View.GONE == backButton.getVisibility() || backButton.getAlpha() < 1f)) {
            if (View.GONE == backButton.getVisibility()) {
                backButton.setAlpha(0f);
            }
            backButton.setVisibility(View.VISIBLE);
            backButton.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .setListener(null);
        } else if (newPage <= 0 && View.VISIBLE == backButton.getVisibility()) {
            backButton.setAlpha(1f);
            backButton.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // currentPage is checked again when the 200 ms fade ends, since
                            // nextPage may have run during it.
                            if (currentPage <= 0) {
                                backButton.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    private void initBackButton(View root) {
        backButton = root.findViewById(R.id.btn_back);
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogger.logInfo("onboarding_ui_back_text_clicked");
                navigateBack();
            }
        });
        ColorHelper.tintView(backButton.findViewById(R.id.text_back), R.color.gray_light);
        ColorHelper.tintView(backButton.findViewById(R.id.icon_arrow_back), R.color.gray_light);
    }

    private void initPageIndicator(View root) {
        pageIndicator = (PageIndicatorView) root.findViewById(R.id.indicator);
    }

    private void initNextButton(View root) {
        root.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateNext();
            }
        });
    }

    private void refreshIndicator() {
        // Detaching the indicator from any pager makes the count and selection set here the ones
        // shown.
        pageIndicator.releaseViewPager();
        pageIndicator.setCount(pageCount);
        pageIndicator.setSelection(currentPage);
    }

    public void previousPage() {
        // The index changes before the indicator and the back button read it.
        pageIndicator.setSelection(--currentPage);
        updateBackButton(currentPage);
    }

    public void nextPage() {
        pageIndicator.setSelection(++currentPage);
        updateBackButton(currentPage);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("PARAM_1", currentPage);
        if (backButton != null) {
            // Stored as the raw View visibility constant and restored unchanged in onActivityCreated.
            outState.putInt("PARAM_2", backButton.getVisibility());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            this.currentPage = savedInstanceState.getInt("PARAM_1", 0);
            // If the key is absent, the default 0 equals View.VISIBLE.
            backButton.setVisibility(savedInstanceState.getInt("PARAM_2", 0));
            refreshIndicator();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initBackButton(view);
        initNextButton(view);
        initPageIndicator(view);

        refreshIndicator();
    }
}
