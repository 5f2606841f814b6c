/*
 * Compound view that inflates a combo-box layout with a text label, a tinted down arrow and an
 * optional leading icon, reached through ArrowIconTextBinding. The constructor runs initView,
 * which reads the ComboBox styleable attributes for a minimum text width and initial text, tints
 * the arrow, hides the icon and applies background, centering and padding. The setText overloads,
 * setTextWithCount and setIcon change only the bound text and icon views, so they rely on binding
 * having been created there first.
 */
package net.syravo.views.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.binding.ArrowIconTextBinding;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ResourceUtils;
import net.syravo.util.ViewUtils;

public class ComboBox extends RelativeLayout {

    private ArrowIconTextBinding binding;

    public ComboBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Fallback minimum text width: 140 dp converted to pixels for the current screen density.
     */
    private int getDefaultMinWidth() {
        return ViewUtils.dpToPx(140, getContext());
    }

    protected void initView(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_combo_box, this);
        binding = ArrowIconTextBinding.bind(this);

        int minWidth = getDefaultMinWidth();
        // Process attributes
        if (attrs != null) {
            TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ComboBox, 0, 0);
            try {
                // Styleable index 0 is the minimum width and index 1 the initial text; an absent
                // width falls back to the 140 dp default.
                minWidth = arr.getDimensionPixelSize(0, getDefaultMinWidth());
                setText(arr.getText(1));
            } finally {
                // Recycled in finally so the typed array is returned even when reading an
                // attribute throws.
                arr.recycle();
            }
        }

        // Set arrow
        int primaryColor = isInEditMode() ? R.color.default_color : ColorPalette.getCurrent().getPrimaryColor();
        // The tint is a color resource id: the fixed default color in the layout editor, otherwise
        // the current palette's primary color.
        Drawable arrowIcon = ResourceUtils.getTintedDrawable(context, R.drawable.ic_16_down, primaryColor);
        binding.arrow.setImageDrawable(arrowIcon);

        // Hide icon, enable only on the outside
        binding.icon.setVisibility(GONE);

        // Layout itself
        RelativeLayout root = (RelativeLayout) binding.getRoot();
        root.setBackground(ResourceUtils.getDrawable(context, R.drawable.background_combo_box));
        root.setGravity(Gravity.CENTER);

        // Text
        binding.text.setMinimumWidth(minWidth);

        // Padding
        int leftPadding = ResourceUtils.getDimensionPixelSize2(context, R.dimen.normal_margin);
        int topPadding = ViewUtils.dpToPx(10, context);
        int rightPadding = ViewUtils.dpToPx(12, context);
        int bottomPadding = ViewUtils.dpToPx(10, context);
        // Left padding comes from the normal_margin dimension; top and bottom are 10 dp and right
        // is 12 dp.
        root.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    /**
     * Appends a styled count to the text: ("Apples", 3) shows "Apples (3x)", with the " (3x)"
     * suffix in text_gray and sans-serif. Both spans cover the whole suffix and are kept by
     * TextUtils.concat.
     */
    public void setTextWithCount(String text, int count) {
        SpannableString spannableText = new SpannableString(text);
        Spannable spannableCount = new SpannableString(" (" + count + "x)");
        spannableCount.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_gray)), 0, spannableCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableCount.setSpan(new TypefaceSpan("sans-serif"), 0, spannableCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(TextUtils.concat(spannableText, spannableCount));
    }

    /**
     * A null drawable hides the icon but leaves the previously set image in place; initView leaves
     * the icon hidden until a non-null drawable arrives here.
     */
    public void setIcon(Drawable iconDrawable) {
        if (iconDrawable != null) {
            binding.icon.setImageDrawable(iconDrawable);
            binding.icon.setVisibility(VISIBLE);
        } else {
            binding.icon.setVisibility(GONE);
        }
    }

    public void setText(int resId) {
        binding.text.setText(resId);
    }

    public void setText(String text) {
        binding.text.setText(text);
    }

    public void setText(CharSequence text) {
        binding.text.setText(text);
    }
}
