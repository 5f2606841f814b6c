/*
 * Wraps the list_item_search_header layout, a LinearLayout holding a RelativeLayout container and
 * three SwitchCompat toggles. inflate builds the header and hands its root to bind. bind fetches
 * the container and the switches by id in that order and either returns the binding or throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class SearchHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A RelativeLayout separate from switchAllTags; bind requires both.
     */
    @NonNull
    public final RelativeLayout layoutSwitchAllTags;

    @NonNull
    public final SwitchCompat switchAllTags;

    @NonNull
    public final SwitchCompat switchPhotosOnly;

    @NonNull
    public final SwitchCompat switchWholeDay;

    /**
     * Stores every looked-up view; the root is the view passed to bind.
     */
    private SearchHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout layoutSwitchAllTags, @NonNull SwitchCompat switchAllTags,
            @NonNull SwitchCompat switchPhotosOnly, @NonNull SwitchCompat switchWholeDay) {
        this.rootView = rootView;
        this.layoutSwitchAllTags = layoutSwitchAllTags;
        this.switchAllTags = switchAllTags;
        this.switchPhotosOnly = switchPhotosOnly;
        this.switchWholeDay = switchWholeDay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with parent only for layout params, then adds the root itself when attachToParent
     * is true, which requires a non-null parent.
     */
    @NonNull
    public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_search_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchHeaderBinding bind(@NonNull View view) {
        int id;
        // Four checks run in order, and the first null ends the block with id still set to that
        // lookup. For example, if switch_photos_only and switch_whole_day are both missing,
        // switch_photos_only is reported.
        missingId: {
            id = R.id.layout_switch_all_tags;
            RelativeLayout layoutSwitchAllTags = view.findViewById(id);
            if (layoutSwitchAllTags == null) {
                break missingId;
            }

            id = R.id.switch_all_tags;
            SwitchCompat switchAllTags = view.findViewById(id);
            if (switchAllTags == null) {
                break missingId;
            }

            id = R.id.switch_photos_only;
            SwitchCompat switchPhotosOnly = view.findViewById(id);
            if (switchPhotosOnly == null) {
                break missingId;
            }

            id = R.id.switch_whole_day;
            SwitchCompat switchWholeDay = view.findViewById(id);
            if (switchWholeDay == null) {
                break missingId;
            }

            // The LinearLayout cast on the root is the last thing here that can fail.
            return new SearchHeaderBinding((LinearLayout) view, layoutSwitchAllTags, switchAllTags,
                    switchPhotosOnly, switchWholeDay);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
