/*
 * Inflates a banner layout into this RelativeLayout and fills it with a picture, a header, an
 * optional description, a two-colour diagonal gradient background and an optional premium tag.
 * Both constructors run initView, which caches the child views, hides the close icon, shifts the
 * background pattern horizontally and applies the big header size. Callers then pass resource ids
 * to setContent, which resolves the two strings and delegates to setBannerData, or pass strings to
 * setBannerData directly. setCloseButtonVisible reveals the close icon and wires it to a callback,
 * and setHeaderSize can replace the initial header size at any time.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.callback.VoidCallback;
import net.syravo.util.ViewUtils;

public class SyravoAdBanner extends RelativeLayout {

    private ImageView pictureView;
    private TextView headerView;
    private TextView descriptionView;
    private View premiumTagView;
    private View iconCrossView;

    public SyravoAdBanner(Context context) {
        super(context);
        initView(context);
    }

    public SyravoAdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        RelativeLayout.inflate(context, R.layout.layout_syravo_ad_banner, this);

        this.pictureView = findViewById(R.id.picture);
        ImageView backgroundPatternView = findViewById(R.id.background_pattern);
        this.headerView = findViewById(R.id.header);
        descriptionView = findViewById(R.id.description);
        premiumTagView = findViewById(R.id.premium_tag);
        iconCrossView = findViewById(R.id.icon_cross);
        // The close icon stays hidden until setCloseButtonVisible is called.
        iconCrossView.setVisibility(GONE);

        // Align the background pattern to the right edge of the screen
        backgroundPatternView.setScaleType(ImageView.ScaleType.MATRIX);
        // The cast requires the pattern view's drawable to be a BitmapDrawable; any other drawable
        // type throws ClassCastException here.
        BitmapDrawable backgroundPatternBitmap = (BitmapDrawable) backgroundPatternView.getDrawable();
        Bitmap backgroundImage = backgroundPatternBitmap.getBitmap();
        // The offset is the screen width minus the bitmap width, e.g. 1080 - 400 = 680 px; a
        // bitmap wider than the screen gives a negative offset and is shifted left.
        float translateX = ViewUtils.getScreenWidth(getContext()) - backgroundImage.getWidth();

        // The matrix is set back after translating so the view draws with the new translation,
        // which only takes effect because the scale type is MATRIX.
        Matrix m = backgroundPatternView.getImageMatrix();
        m.postTranslate(translateX, 0);
        backgroundPatternView.setImageMatrix(m);

        // Initial size; a later setHeaderSize call overrides it.
        setHeaderSize(R.dimen.syravo_banner_size_big);
    }

    public void setContent(
            @StringRes int title,
            @StringRes int description,
            @DrawableRes int drawableId,
            @ColorRes int colorStart,
            @ColorRes int colorEnd,
            boolean showPremium) {
        Context context = getContext();
        // Both ids must be valid string resources, because getString throws
        // Resources.NotFoundException otherwise.
        setBannerData(context.getString(title), context.getString(description), drawableId, colorStart, colorEnd, showPremium);
    }

    public void setBannerData(
            String header,
            String description,
            @DrawableRes int drawableId,
            @ColorRes int colorStart,
            @ColorRes int colorEnd,
            boolean showPremium) {
        Context context = getContext();

        pictureView.setImageDrawable(ContextCompat.getDrawable(context, drawableId));
        int colorStartFinal = ContextCompat.getColor(context, colorStart);
        int colorEndFinal = ContextCompat.getColor(context, colorEnd);

        headerView.setText(header);

        // A null or empty description hides the view entirely instead of leaving an empty text
        // line.
        if (TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        }

        // Replaces any previous background, with colorStart at the bottom-left corner blending to
        // colorEnd at the top-right.
        setBackground(new GradientDrawable(
                GradientDrawable.Orientation.BL_TR,
                new int[]{colorStartFinal, colorEndFinal}));

        premiumTagView.setVisibility(showPremium ? VISIBLE : GONE);
    }

    public void setCloseButtonVisible(VoidCallback closeCallback) {
        iconCrossView.setVisibility(VISIBLE);
        // Each call replaces the previous listener; the callback is not checked for null and is
        // only invoked when the icon is clicked.
        iconCrossView.setOnClickListener(v -> closeCallback.run());
    }

    public void setHeaderSize(@DimenRes int sizeRes) {
        // getDimension already returns pixels, so the PX unit stops setTextSize from scaling the
        // value a second time as sp.
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(sizeRes));
    }

}
