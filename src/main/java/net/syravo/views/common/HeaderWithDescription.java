/*
 * Extends the standard header with a description line and an icon. Both are looked up across the
 * whole activity rather than inside R.id.header. The description is hidden for null or empty text
 * and the icon for a null drawable; either view is skipped when missing.
 */
package net.syravo.views.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.syravo.R;

public class HeaderWithDescription extends HeaderView2 {

    /**
     * The title gets HeaderView2's default colour and stays multi-line.
     */
    public HeaderWithDescription(Activity activity, String title, String description, Drawable iconDrawable) {
        super(activity, title);

        TextView headerWithRatingsDescView = activity.findViewById(R.id.header_description);
        if (headerWithRatingsDescView != null) {
            if (TextUtils.isEmpty(description)) {
                headerWithRatingsDescView.setVisibility(View.GONE);
            } else {
                headerWithRatingsDescView.setVisibility(View.VISIBLE);
                headerWithRatingsDescView.setText(description);
            }
        }

        ImageView iconView = activity.findViewById(R.id.icon);
        if (iconView != null) {
            if (iconDrawable == null) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(iconDrawable);
            }
        }
    }
}
