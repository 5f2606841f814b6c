/*
 * Hosts a two-page, tabbed mood editor inside a PIN-protected, view-binding activity. onCreate
 * fetches the presenter module, builds the header, then wires a ViewPager2 to a TabLayout through
 * a mediator that takes each tab title from the pager adapter. Selecting page 1 passes the
 * restored emoji group to the module. Choosing a pack in a MoodIconPackFragment asks the module to
 * change packs and then jumps back to page 0. Back presses go first to the current
 * EditMoodsFragment so it can close its context menu.
 */
package net.syravo.activities;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import net.syravo.R;
import net.syravo.activities.base.PinBindingActivity;
import net.syravo.adapters.MoodEmojiPagerAdapter;
import net.syravo.binding.EditMoodsBinding;
import net.syravo.entries.EditMoodsFragment;
import net.syravo.entries.MoodIconPackFragment;
import net.syravo.model.packs.MoodPack;
import net.syravo.presenter.EntryPresenterView;
import net.syravo.presenter.Modules;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.views.common.HeaderView2;

public class EditMoodsActivity extends PinBindingActivity<EditMoodsBinding> implements MoodIconPackFragment.PackSelectedListener {
    /**
     * Set from saved state by onReadState. It is consulted only once, at the end of
     * setupViewPagerAndTabs, to open page 1 instead of page 0.
     */
    private boolean showSecondPage = false;
    /**
     * Restored and saved under "PARAM_1" and handed to the module whenever page 1 is selected, so
     * it is null when nothing was restored.
     */
    private String savedEmojiGroup;
    private MoodEmojiPagerAdapter pagerAdapter;
    private EntryPresenterView moodGroupsManager;

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(pagerAdapter.getTitleResId(position));
    }

    private void selectFirstPage() {
        binding.viewPager.setCurrentItem(0);
    }

    private void logEmojiChanged(String emojiName) {
        AppLogger.logDebug("emoji_changed_" + emojiName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        moodGroupsManager = Modules.getInstance().getLoginModule();

        // Header
        new HeaderView2(this, R.string.edit_moods_title);

        setupViewPagerAndTabs();
    }

    private void setupViewPagerAndTabs() {
        pagerAdapter = new MoodEmojiPagerAdapter(this);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Index 1 is the only page that notifies the module; selecting page 0 does nothing
                // here.
                if (1 == position) {
                    Modules.getInstance().getLoginModule().onEmojiPageOpened(savedEmojiGroup);
                }
            }
        });

        binding.tabHeader.setSelectedTabIndicatorHeight(getResources()
                .getDimensionPixelSize(R.dimen.tab_header_indicator_height));
        binding.tabHeader.setBackgroundColor(
                ContextCompat.getColor(this, ColorPalette.getCurrent().getPrimaryColor()));
        binding.tabHeader.setSelectedTabIndicatorColor(
                ContextCompat.getColor(this, R.color.tab_indicator));
        binding.tabHeader.setTabTextColors(
                ContextCompat.getColor(this, R.color.always_white_50),
                ContextCompat.getColor(this, R.color.always_white));

        // attach() must follow setAdapter, since the mediator reads the adapter to create one tab
        // per page; for example, position 1 gets the title resource the adapter returns for 1.
        new TabLayoutMediator(binding.tabHeader, binding.viewPager,
                (tab, position) -> configureTab(tab, position)).attach();

        // Show emojis if needed
        if (showSecondPage) {
            // The callback registered above is already in place, so this jump also fires
            // onPageSelected(1) and passes savedEmojiGroup to the module.
            binding.viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onAttachFragment(Fragment f) {
        // Runs for each fragment attached to this activity, including pack fragments recreated
        // after a configuration change, so every one of them reports its selections here.
        if (f instanceof MoodIconPackFragment) {
            ((MoodIconPackFragment) f).setPackListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        // First try to back from current fragment
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("f" + binding.viewPager.getCurrentItem());
        // The lookup relies on ViewPager2's FragmentStateAdapter tagging each fragment "f" plus
        // its item id, so with default ids page 0 is "f0". The back press is consumed only when
        // dismissContextMenu returns true; otherwise the activity handles it normally.
        if (currentFragment instanceof EditMoodsFragment) {
            boolean fragmentReactedToBack = ((EditMoodsFragment) currentFragment).dismissContextMenu();
            if (fragmentReactedToBack) {
                // Back button has been processed by us.
                return;
            }
        }

        // Otherwise fall back to the default behaviour
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("PARAM_1", savedEmojiGroup);
    }

    @Override
    public void onPackSelected(MoodPack selectedMoodPack) {
        // The callback returns the pager to page 0 once the module has applied the pack. The debug
        // event is logged immediately, so a pack whose name() is X gives "emoji_changed_X".
        moodGroupsManager.changeMoodPack(selectedMoodPack, () -> selectFirstPage());
        logEmojiChanged(selectedMoodPack.name());
    }

    @Override
    protected void onReadState(Bundle savedInstanceState) {
        savedEmojiGroup = savedInstanceState.getString("PARAM_1");
        showSecondPage = savedInstanceState.getBoolean("PARAM_2", false);
    }

    @Override
    protected EditMoodsBinding createBinding() {
        return EditMoodsBinding.inflate(getLayoutInflater());
    }
}
