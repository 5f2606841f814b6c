/*
 * Supplies the two pages of a ViewPager2: position 0 builds EditMoodsFragment and position 1
 * builds MoodIconPackFragment, and getTitleResId gives the matching tab titles. Any other position
 * is logged as a runtime error and falls back to page 0's fragment or title.
 */
package net.syravo.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import net.syravo.R;
import net.syravo.entries.BaseBindingFragment2;
import net.syravo.entries.EditMoodsFragment;
import net.syravo.entries.MoodIconPackFragment;
import net.syravo.util.AppLogger;

public class MoodEmojiPagerAdapter extends FragmentStateAdapter {

    public MoodEmojiPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        BaseBindingFragment2 baseBindingFragment2;
        // A new fragment is created on each call; FragmentStateAdapter manages its lifecycle and
        // saved state.
        if (position == 0) {
            baseBindingFragment2 = new EditMoodsFragment();
        } else if (1 == position) {
            baseBindingFragment2 = new MoodIconPackFragment();
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Unsupported fragment position!"));
            baseBindingFragment2 = new EditMoodsFragment();
        }
        return baseBindingFragment2;
    }

    @Override
    public int getItemCount() {
        // Must equal the number of positions that createFragment and getTitleResId handle.
        return 2;
    }

    public int getTitleResId(int position) {
        int titleStringId = R.string.moods;

        if (position == 0) {
            titleStringId = R.string.moods;
        } else if (1 == position) {
            titleStringId = R.string.emojis;
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Unsupported fragment position!"));
        }

        return titleStringId;
    }
}
