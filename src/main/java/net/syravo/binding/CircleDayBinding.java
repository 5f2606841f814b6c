/*
 * Gives typed access to a small layout whose root is a RelativeLayout holding a circle image and a
 * day-name text. bind checks that both children exist by id, then casts and stores the root, so
 * getRoot returns the RelativeLayout type without a cast at call sites.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class CircleDayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView circle;

    @NonNull
    public final TextView circleDayName;

    private CircleDayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView circle,
                             @NonNull TextView circleDayName) {
        this.rootView = rootView;
        this.circle = circle;
        this.circleDayName = circleDayName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CircleDayBinding bind(@NonNull View rootView) {
        // The first missing required view breaks out with its id for the error below.
        int id;
        // If circle is missing, circle_day_name is never looked up, and the message names the
        // circle id.
        missingId: {
            id = R.id.circle;
            ImageView circle = rootView.findViewById(id);
            if (circle == null) {
                break missingId;
            }

            id = R.id.circle_day_name;
            TextView circleDayName = rootView.findViewById(id);
            if (circleDayName == null) {
                break missingId;
            }

            // The cast requires the passed root to be a RelativeLayout. Any other root type fails
            // here with ClassCastException, after both child lookups have already succeeded.
            return new CircleDayBinding((RelativeLayout) rootView, circle, circleDayName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
