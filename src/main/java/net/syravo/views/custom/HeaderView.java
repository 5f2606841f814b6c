/*
 * Draws a screen header with a back arrow, a title and a subtitle from one inflated layout. Taps
 * on the clickable container go to an optional back listener set by the caller. Title and subtitle
 * are hidden when given empty text. The arrow is tinted with the palette's primary colour at
 * start, and setColorRes can change that later.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;

import net.syravo.R;
import net.syravo.binding.ClickableHeaderBinding;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ResourceUtils;

public class HeaderView extends RelativeLayout {

    private ClickableHeaderBinding binding;

    /**
     * Optional; while it is null, taps on the header do nothing.
     */
    private OnBackClickListener backClickListener;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_header, this);
        binding = ClickableHeaderBinding.bind(this);

        if (attrs != null) {
            // The indices are positions in R.styleable.HeaderView. A missing title or subtitle
            // gives null, which hides that view.
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HeaderView, 0, 0);
            try {
                setTitle(ta.getString(1));
                setSubTitle(ta.getString(0));
            } finally {
                ta.recycle();
            }
        }

        // Applied after the attributes. In the layout editor preview a fixed colour replaces the
        // palette's current one.
        setColorRes(isInEditMode() ? R.color.default_color : ColorPalette.getCurrent().getPrimaryColor());
        // Taps on the clickable container are routed to onBackButtonClick.
        binding.clickable.setOnClickListener(this::onBackButtonClick);
    }

    private void onBackButtonClick(View v) {
        if (backClickListener != null) {
            backClickListener.onBackClick();
        }
    }

    public void setTitle(int stringId) {
        // Needs a valid string resource id.
        setTitle(getContext().getString(stringId));
    }

    public void setSubTitle(int stringId) {
        setSubTitle(getContext().getString(stringId));
    }

    public void setSubTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            binding.subTitle.setVisibility(GONE);
        } else {
            binding.subTitle.setVisibility(VISIBLE);
            binding.subTitle.setText(text);
        }
    }

    /** Keeps the title and subtitle clear of icons placed over the header's right side. */
    public void setTextsPaddingRight(int paddingRight) {
        // Only the right padding changes; the other three sides are read back and kept.
        binding.title.setPadding(binding.title.getPaddingLeft(), binding.title.getPaddingTop(), paddingRight, binding.title.getPaddingBottom());
        binding.subTitle.setPadding(binding.subTitle.getPaddingLeft(), binding.subTitle.getPaddingTop(), paddingRight, binding.subTitle.getPaddingBottom());
    }

    public void setBackClickListener(OnBackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public void setColorRes(@ColorRes int colorRes) {
        // Takes a colour resource id and builds a newly tinted arrow on each call.
        binding.iconArrow.setImageDrawable(ResourceUtils.getTintedDrawable(getContext(), R.drawable.ic_24_arrow_back, colorRes));
    }

    public void setTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            binding.title.setVisibility(GONE);
        } else {
            binding.title.setVisibility(VISIBLE);
            binding.title.setText(text);
        }
    }

    /** Shows an icon (for example the edited mood's) before the title; null removes it. */
    public void setIcon(android.graphics.drawable.Drawable icon) {
        // The icon goes on the start side with its intrinsic size as bounds; start is the right
        // side in right-to-left layouts.
        binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    /**
     * Callback for taps on the header's clickable container.
     */
    public interface OnBackClickListener {
        void onBackClick();
    }
}
