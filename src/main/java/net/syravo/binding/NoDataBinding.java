/*
 * Gives typed access to an existing no-data view tree. bind checks for the text_no_data TextView
 * and wraps it together with its LinearLayout root, throwing a NullPointerException with the
 * resource name if it is absent.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class NoDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textNoData;

    private NoDataBinding(@NonNull LinearLayout rootView, @NonNull TextView textNoData) {
        this.rootView = rootView;
        this.textNoData = textNoData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no inflate here, so the view must already exist before bind is called.
     */
    @NonNull
    public static NoDataBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.text_no_data;
            TextView textNoData = view.findViewById(id);
            if (textNoData == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new NoDataBinding((LinearLayout) view, textNoData);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
