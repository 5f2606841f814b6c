/*
 * Binds an activity's existing header views: the back area, the back icon tint and the title text.
 * Every constructor leads into the four-argument one, which defaults to a multi-line title and the
 * current palette's primary colour. The class keeps no fields, so all of its work happens in the
 * constructor. That constructor must run after the activity's layout holding R.id.header is in
 * place.
 */
package net.syravo.views.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ColorHelper;

public class HeaderView2 {

    /**
     * Passes a null title, so setText clears whatever text the layout's title view held.
     */
    public HeaderView2(Activity activity) {
        this(activity, null, false, ColorPalette.getCurrent().getPrimaryColor());
    }

    public HeaderView2(Activity activity, int titleResId) {
        this(activity, titleResId, false);
    }

    public HeaderView2(Activity activity, int titleResId, boolean singleLine) {
        this(activity, activity.getString(titleResId), singleLine, ColorPalette.getCurrent().getPrimaryColor());
    }

    public HeaderView2(Activity activity, String title) {
        this(activity, title, false, ColorPalette.getCurrent().getPrimaryColor());
    }

    public HeaderView2(Activity activity, String title, boolean singleLine) {
        this(activity, title, singleLine, ColorPalette.getCurrent().getPrimaryColor());
    }

    public HeaderView2(Activity activity, int titleResId, int colorInt) {
        this(activity, activity.getString(titleResId), false, colorInt);
    }

    /**
     * headerLayout is used without a null check, so R.id.header must exist. Its three children are
     * each optional and skipped when absent.
     */
    public HeaderView2(Activity activity, String title, boolean singleLine, int colorInt) {
        View headerLayout = activity.findViewById(R.id.header);

        View clickableArea = headerLayout.findViewById(R.id.header_clickable);
        if (clickableArea != null) {
            clickableArea.setOnClickListener(v -> activity.onBackPressed());
        }

        ImageView backImage = headerLayout.findViewById(R.id.header_back_icon);
        if (backImage != null) {
            ColorHelper.tintView(backImage, colorInt);
        }

        TextView titleText = headerLayout.findViewById(R.id.header_text);
        if (titleText != null) {
            titleText.setText(title);
            // Multi-line titles keep the layout's own line count and ellipsis settings.
            if (singleLine) {
                titleText.setMaxLines(1);
                titleText.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }
}
