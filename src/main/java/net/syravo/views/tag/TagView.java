/*
 * Shows one tag as an icon, a name, an optional quantity badge and an optional signed difference.
 * The constructor inflates the layout, checks that each required child exists, keeps them in a
 * TagViews holder and gives the quantity badge a stroked background. Each public setter binds the
 * name and icon through bindTag with the default color, then shows or hides the quantity and
 * difference, so a later call fully replaces what an earlier one showed.
 */
package net.syravo.views.tag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.syravo.R;

import unnamed.ActivityLink;
import unnamed.ClickHandler;
import unnamed.DrawableUtils;
import unnamed.ErrorReporter;
import unnamed.TagClickListener;
import unnamed.TagViews;
import unnamed.TagWithQuantity;
import unnamed.TagWithQuantityAndDiff;
import unnamed.ViewFinder;
import unnamed.ViewUtils;

public class TagView extends LinearLayout {

    public final static int EMPTY_VALUE = 0;

    public final TagViews views;
    public final int defaultColor;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize views
        inflate(getContext(), R.layout.view_tag, this);
        // missingId moves to the next ID only after the previous lookup succeeds, so the failure
        // message names the first view that is absent.
        int missingId = R.id.icon;
        ImageView icon = (ImageView) ViewFinder.findChildViewById(this, R.id.icon);
        if (icon != null) {
            missingId = R.id.icon_root;
            if ((RelativeLayout) ViewFinder.findChildViewById(this, R.id.icon_root) != null) {
                missingId = R.id.name;
                TextView name = (TextView) ViewFinder.findChildViewById(this, R.id.name);
                if (name != null) {
                    missingId = R.id.text_diff;
                    TextView textDiff = (TextView) ViewFinder.findChildViewById(this, R.id.text_diff);
                    if (textDiff != null) {
                        missingId = R.id.text_quantity;
                        TextView textQuantity = (TextView) ViewFinder.findChildViewById(this, R.id.text_quantity);
                        if (textQuantity != null) {
                            // The view itself is passed as the root, which setOnClickListener
                            // later casts back to TagView.
                            views = new TagViews(this, icon, name, textDiff, textQuantity);

                            // Get default color
                            defaultColor = ViewUtils.getDefaultTagColor(context);

                            // Add stroke to the quantity background
                            GradientDrawable quantityBackground = (GradientDrawable) DrawableUtils.getDrawable(
                                    R.drawable.background_tag_with_quantity, context);
                            int strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.tag_circle_stroke_width);
                            // bindTag later calls setColor on this background, which relies on it
                            // being the GradientDrawable set here.
                            quantityBackground.setStroke(strokeWidth, context.getColor(R.color.foreground_element));
                            ((TextView) views.textQuantity).setBackground(quantityBackground);

                            // Customize quantity text color
                            ((TextView) views.textQuantity).setTextColor(ViewUtils.getQuantityTextColor(context));

                            // Reset
                            setQuantityValue(null);
                            setDiffValue(null);
                            ((TextView) views.name).setText("");
                            // Returning here is the only way past the failure below; every final
                            // field is assigned by this point.
                            return;
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        // throw null raises a NullPointerException, so construction never completes with unset
        // final fields even if fail returns.
        throw null;
    }

    public void setOnClickListener(final TagClickListener listener) {
        ((TagView) views.root).setOnClickListener(new ClickHandler(listener, 4));
    }

    /**
     * A plain tag hides both the quantity badge and the difference.
     */
    public void setTag(ActivityLink tag) {
        bindTag(tag, defaultColor);
        setQuantityValue(null);
        setDiffValue(null);
    }

    public void setTagWithQuantity(TagWithQuantity tagWithQuantity) {
        bindTag(tagWithQuantity.tag, defaultColor);
        setQuantityValue(tagWithQuantity.quantity);
        setDiffValue(null);
    }

    public void setTagWithQuantityAndDiff(TagWithQuantityAndDiff tagWithQuantityAndDiff) {
        bindTag(tagWithQuantityAndDiff.tag, defaultColor);
        setQuantityValue(tagWithQuantityAndDiff.quantity);
        setDiffValue(tagWithQuantityAndDiff.diff);
    }

    /**
     * A null number hides the difference. Positive numbers get a plus and turn green, negatives
     * keep their minus and turn red, and zero shows "0" in gray; 5 gives "+5".
     */
    public final void setDiffValue(Integer number) {
        if (number != null) {
            ((TextView) views.textDiff).setVisibility(VISIBLE);

            ((TextView) views.textDiff).setText(number > 0 ? "+" + number : String.valueOf(number));
            ((TextView) views.textDiff).setTextColor(number < 0 ? getContext().getColor(R.color.red) :
                    number > 0 ? getContext().getColor(R.color.green) :
                            getContext().getColor(R.color.text_gray));
        } else {
            ((TextView) views.textDiff).setVisibility(GONE);
        }
    }

    public final void setQuantityValue(Integer number) {
        if (number != null) {
            ((TextView) views.textQuantity).setVisibility(VISIBLE);
            // Negative quantities are shown as EMPTY_VALUE, so -3 displays "0".
            number = Math.max(number, EMPTY_VALUE);

            ((TextView) views.textQuantity).setVisibility(VISIBLE);
            ((TextView) views.textQuantity).setText(String.valueOf(number));
        } else {
            ((TextView) views.textQuantity).setVisibility(GONE);
        }

        // The icon's top margin follows whether a quantity is shown, using the with- or
        // without-quantity dimension; the cast expects the icon's layout params to be margin
        // layout params.
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) ((ImageView) views.icon).getLayoutParams();
        params.topMargin = ViewUtils.getDimensionPixelSize(number != null ?
                        R.dimen.tag_icon_margin_with_quantity :
                        R.dimen.tag_icon_margin_without_quantity,
                getContext());
        ((ImageView) views.icon).setLayoutParams(params);
    }

    /**
     * Sets the name and an icon drawable tinted with color, and fills the quantity badge with the
     * same color while its stroke stays. Needs the views set up by the constructor and a tag whose
     * icon is non-null.
     */
    public final void bindTag(ActivityLink tag, int color) {
        ((TextView) views.name).setText(tag.name);
        ((ImageView) views.icon).setImageDrawable(ViewUtils.getTintedDrawable(
                tag.icon.getDrawableResId(),
                color,
                getContext()));
        ((GradientDrawable) ((TextView) views.textQuantity).getBackground()).setColor(color);
    }

}
