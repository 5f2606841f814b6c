/*
 * Holds typed references for the activity_edit_moods layout: a tab header and a ViewPager2 under a
 * LinearLayout root. Either inflate entry point builds the tree and delegates to bind. bind
 * resolves each child by id in a fixed order and throws a NullPointerException naming the first
 * one not found.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.syravo.R;

public final class EditMoodsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabHeader;

    @NonNull
    public final ViewPager2 viewPager;

    private EditMoodsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabHeader,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabHeader = tabHeader;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditMoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so nothing is attached and no parent-derived layout
        // params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditMoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_moods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditMoodsBinding bind(@NonNull View view) {
        int id;
        // Lookups run tab_header, then view_pager. If both are missing the error names tab_header,
        // because the block exits on the first null.
        missingId: {
            id = R.id.tab_header;
            TabLayout tabHeader = view.findViewById(id);
            if (tabHeader == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = view.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException, after both
            // children were found.
            return new EditMoodsBinding((LinearLayout) view, tabHeader, viewPager);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
