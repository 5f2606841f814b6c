/*
 * Wraps the card_content_yearly_year_in_pixels layout. inflate builds it, and bind casts the root
 * to LinearLayout. bind then finds a ComboBox, a mood_group_counts sub-layout wrapped by
 * MoodGroupStatsBinding, and a YearInPixelsView. Any missing id ends bind with a
 * NullPointerException naming it.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.ComboBox;
import net.syravo.views.stats.common.YearInPixelsView;

public final class YearInPixelsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComboBox comboBox;

    /**
     * Nested binding around the mood_group_counts sub-view rather than the view itself.
     */
    @NonNull
    public final MoodGroupStatsBinding moodGroupCounts;

    @NonNull
    public final YearInPixelsView yearInPixelsView;

    /**
     * rootView2 receives the same object as rootView from bind; only rootView is stored.
     */
    private YearInPixelsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootView2,
            @NonNull ComboBox comboBox, @NonNull MoodGroupStatsBinding moodGroupCounts, @NonNull YearInPixelsView yearInPixelsView) {
        this.rootView = rootView;
        this.comboBox = comboBox;
        this.moodGroupCounts = moodGroupCounts;
        this.yearInPixelsView = yearInPixelsView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YearInPixelsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_content_yearly_year_in_pixels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YearInPixelsBinding bind(@NonNull View view) {
        // The cast happens before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when every child is present.
        LinearLayout rootView2 = (LinearLayout) view;
        int id;
        missingId: {
            id = R.id.combo_box;
            ComboBox comboBox = view.findViewById(id);
            if (comboBox == null) {
                break missingId;
            }

            id = R.id.mood_group_counts;
            View moodGroupCounts = view.findViewById(id);
            if (moodGroupCounts == null) {
                break missingId;
            }
            // Runs right after the null check and before year_in_pixels_view is looked up. Any
            // exception from the nested bind leaves this method before that check.
            MoodGroupStatsBinding binding_moodGroupCounts = MoodGroupStatsBinding.bind(moodGroupCounts);

            id = R.id.year_in_pixels_view;
            YearInPixelsView yearInPixelsView = view.findViewById(id);
            if (yearInPixelsView == null) {
                break missingId;
            }

            // The same root is passed twice, filling both root parameters.
            return new YearInPixelsBinding(rootView2, rootView2, comboBox,
                    binding_moodGroupCounts, yearInPixelsView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
