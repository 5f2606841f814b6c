/*
 * Lets the user pick the app's color theme on two pager pages: a palette page at index 0 and a
 * custom-colors page at index 1. onCreate first restores the chosen tab from saved state or launch
 * extras. It then builds both listeners, gives them to the two pages and attaches the pages to the
 * pager. The tab is shown only after the sync-state module reports its entries loaded on resume.
 * From then on a page-change listener keeps selectedTab in step with swipes, and
 * onSaveInstanceState writes it under "PARAM_1".
 */
package net.syravo.activities;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.adapters.ThemePagerAdapter;
import net.syravo.callback.ListCallback;
import net.syravo.emoji.Mood;
import net.syravo.presenter.Modules;
import net.syravo.theme.ColorPalette;
import net.syravo.ui.colors.CustomColorsPanel;
import net.syravo.ui.colors.PaletteSection;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.views.common.HeaderView2;

public class ChangeColorsActivity extends PinProtectedActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private PaletteSection colorsPage;
    private CustomColorsPanel themePage;

    /**
     * -1 means no tab has been chosen yet. initSelectedTab replaces it with a default, and
     * restoreState falls back to -1 when "PARAM_1" is absent.
     */
    private int selectedTab = -1;

    private MessageListener messageListener;
    private ColorListener colorListener;

    /**
     * Either page calls this when a premium-only option is tapped; the activity answers by opening
     * the subscription screen with the given message.
     */
    public interface MessageListener {
        void onPremiumClicked(String message);
    }

    /**
     * colorRes is a color resource id, not a color value; setHeaderColor resolves it through
     * ContextCompat.getColor.
     */
    public interface ColorListener {
        void onColorChanged(int colorRes);
    }

    /* ACTIVITY METHODS */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set content view
        setContentView(R.layout.activity_change_colors);

        // Restore state
        if (savedInstanceState != null) {
            // Saved state is checked before launch extras, so after recreation the tab the user
            // was on wins over the one the caller asked for.
            restoreState(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            restoreState(getIntent().getExtras());
        }

        // Initialize header view
        new HeaderView2(this, R.string.change_colors);

        // Initialize selected tab
        initSelectedTab();

        // Init other stuff
        initListeners();
        // Must run after initListeners, because the pages receive the listener references at
        // construction and would get null if the order were swapped.
        initPages();

        // Initialize view pager
        setupViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Showing the tab and adding the swipe listener wait for this callback, so neither happens
        // until the sync-state module reports its entries loaded.
        Modules.getInstance().getSyncStateModule().whenEntriesLoaded(new ListCallback<Mood>() {
            @Override
            public void onList(List<Mood> result) {
                showSelectedTab();
                addPageChangeListener();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("PARAM_1", selectedTab);
    }

    /* INITIALIZATION METHODS */

    private void initSelectedTab() {
        if (selectedTab == -1) {
            // Default when nothing was restored: a custom current palette opens page 1 and any
            // other opens page 0. For example, with a custom palette active and no saved value,
            // selectedTab becomes 1.
            selectedTab = ColorPalette.getCurrent().isCustom() ? 1 : 0;
        }
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ThemePagerAdapter(this, colorsPage, themePage));

        // Set-up tabs
        tabLayout = (TabLayout) viewPager.findViewById(R.id.tab_header);
        // The tab strip is looked up inside the pager's own view tree. Its background starts as
        // the current palette's primary color and is later recolored through ColorListener.
        tabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.tab_header_indicator_height));
        setHeaderColor(ColorPalette.getCurrent().getPrimaryColor());
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.tab_indicator));
        // Unselected tab titles use always_white_50 and the selected title uses always_white.
        tabLayout.setTabTextColors(
                ContextCompat.getColor(this, R.color.always_white_50),
                ContextCompat.getColor(this, R.color.always_white));
    }

    private void restoreState(Bundle savedInstaceState) {
        // A missing key yields -1, which lets initSelectedTab pick the default from the current
        // palette.
        selectedTab = savedInstaceState.getInt("PARAM_1", -1);
    }

    /* LOGIC METHODS */

    private void showSelectedTab() {
        // Any value other than 0 goes to page 1, so an unexpected stored value still lands on the
        // custom page. Each branch also calls the same page hook that the swipe listener calls.
        if (selectedTab == 0) {
            viewPager.setCurrentItem(0);
            colorsPage.selectDefaultPalette();
        } else {
            viewPager.setCurrentItem(1);
            themePage.onPremiumChanged();
        }
    }

    private void setHeaderColor(int colorPrimary) {
        // colorPrimary is a resource id; it is resolved here before being used as the tab strip
        // background.
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, colorPrimary));
    }

    private void initPages() {
        colorsPage = new PaletteSection(messageListener, colorListener);
        themePage = new CustomColorsPanel(messageListener, colorListener);
    }

    private void initListeners() {
        messageListener = new MessageListener() {
            @Override
            public void onPremiumClicked(String message) {
                PremiumScreenLauncher.openSubscriptionScreen(ChangeColorsActivity.this, message);
            }
        };
        colorListener = new ColorListener() {
            @Override
            public void onColorChanged(int colorRes) {
                setHeaderColor(colorRes);
            }
        };
    }

    private void addPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Mirrors showSelectedTab and also updates selectedTab, so a swiped-to page
                // survives onSaveInstanceState.
                if (position == 0) {
                    selectedTab = 0;
                    colorsPage.selectDefaultPalette();
                } else {
                    selectedTab = 1;
                    themePage.onPremiumChanged();
                }
            }
        });
    }
}
