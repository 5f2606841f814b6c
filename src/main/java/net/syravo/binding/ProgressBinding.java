/*
 * Checks that a LinearLayout root contains a progress bar with the id progress, and wraps that
 * root. Only the root is exposed, through getRoot.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class ProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * If the progress bar is absent, the error names the progress id. If it exists but the root is
     * not a LinearLayout, the cast at the return throws ClassCastException instead.
     */
    @NonNull
    public static ProgressBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.progress;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            return new ProgressBinding((LinearLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
