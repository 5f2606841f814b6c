/*
 * Card-style banner that inflates a layout with a picture, header, description, premium tag, close
 * icon, gradient background and background pattern. Both constructors run initViews, which hides
 * the close icon, shifts the pattern to the screen's right edge and sets the big header size.
 * setContentFromResources resolves string ids and delegates to setContent, which fills every part.
 * setCloseButtonVisible and setHeaderSize adjust single parts afterwards.
 */
package net.syravo.views.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

import net.syravo.R;
import net.syravo.callback.VoidCallback;
import net.syravo.util.ViewUtils;

public class SyravoBanner extends MaterialCardView {

    private ImageView picture;
    private TextView header;
    private TextView description;
    private View closeIcon;
    private View background;
    private View premiumTag;

    public SyravoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SyravoBanner(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_syravo_ad_banner, this);

        background = findViewById(R.id.background);
        picture = findViewById(R.id.picture);
        ImageView backgroundPattern = findViewById(R.id.background_pattern);
        header = findViewById(R.id.header);
        description = findViewById(R.id.description);
        premiumTag = findViewById(R.id.premium_tag);

        closeIcon = findViewById(R.id.icon_cross);
        // Stays hidden until setCloseButtonVisible is called; nothing here hides it again.
        closeIcon.setVisibility(GONE);

        backgroundPattern.setScaleType(ImageView.ScaleType.MATRIX);
        // Same right-edge alignment as the small banner: dx is the screen width minus the bitmap
        // width. The cast requires a bitmap drawable in the layout.
        BitmapDrawable drawable = (BitmapDrawable) backgroundPattern.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        float dx = ViewUtils.getScreenWidth(getContext()) - bitmap.getWidth();

        Matrix matrix = backgroundPattern.getImageMatrix();
        matrix.postTranslate(dx, 0);
        backgroundPattern.setImageMatrix(matrix);

        // Default header size; a later setHeaderSize call replaces it.
        setHeaderSize(R.dimen.syravo_banner_size_big);
    }

    public void setContentFromResources(@StringRes int headerText, @StringRes int descriptionText, @DrawableRes int imageRes, @ColorRes int gradientColor1, @ColorRes int gradientColor2, boolean showPremiumTag) {
        Context context = getContext();
        setContent(
                context.getString(headerText),
                context.getString(descriptionText),
                imageRes, gradientColor1, gradientColor2, showPremiumTag
        );
    }

    public void setContent(String headerText, String descriptionText, @DrawableRes int imageRes,
                           @ColorRes int gradientColor1, @ColorRes int gradientColor2, boolean showPremiumTag) {
        Context context = getContext();
        picture.setImageDrawable(ContextCompat.getDrawable(context, imageRes));
        int color1 = ContextCompat.getColor(context, gradientColor1);
        int color2 = ContextCompat.getColor(context, gradientColor2);

        header.setText(headerText);
        // Null or empty text hides the description. Otherwise the description is shown again,
        // since an earlier call may have hidden it.
        if (TextUtils.isEmpty(descriptionText)) {
            description.setVisibility(GONE);
        } else {
            description.setVisibility(VISIBLE);
            description.setText(descriptionText);
        }

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{color1, color2});
        background.setBackground(gradientDrawable);

        // Visibility is reset on every call to match showPremiumTag.
        premiumTag.setVisibility(showPremiumTag ? VISIBLE : GONE);
    }

    public void setCloseButtonVisible(VoidCallback callback) {
        closeIcon.setVisibility(VISIBLE);
        // The callback must be non-null; it runs on each click of the icon, and a new call
        // replaces the earlier listener.
        closeIcon.setOnClickListener(v -> callback.run());
    }

    public void setHeaderSize(@DimenRes int dimensionRes) {
        // getDimension already returns pixels for the current density, so the size is applied in
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        header.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimensionRes));
    }
}
