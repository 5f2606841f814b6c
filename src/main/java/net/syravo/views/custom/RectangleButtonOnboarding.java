/*
 * Makes a Material card used as a button, with a text label, an optional arrow and a coloured
 * rounded background. The constructor inflates and binds the three inner views, reads text, colour
 * and arrow visibility from XML with defaults, then applies them through the setters. setColor
 * rebuilds the rounded background on each call, and setOnClickListener wraps the listener in a
 * ClickListener before registering it on the card itself.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import net.syravo.R;

import unnamed.ViewFinder;
import unnamed.RectangleButtonBinding;
import unnamed.ClickListener;
import unnamed.ErrorReporter;
import unnamed.DrawableHelper;
import unnamed.DimensionUtils;

public class RectangleButtonOnboarding extends MaterialCardView {

	public final RectangleButtonBinding binding;

	public RectangleButtonOnboarding(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflate internal layout
		inflate(context, R.layout.view_rectangle_button_onboarding, this);

		// Views binding
		RectangleButtonBinding viewBinding = null;
		// missingId follows the ID currently being looked up, so the error names the first absent
		// view, such as R.id.text when only the label is missing.
		int missingId = R.id.arrow;
		ImageView arrow = (ImageView) ViewFinder.findChildViewById(this, R.id.arrow);
		if (arrow != null) {
			missingId = R.id.layout_background;
			RelativeLayout layoutBackground = (RelativeLayout) ViewFinder.findChildViewById(this, R.id.layout_background);
			if (layoutBackground != null) {
				missingId = R.id.text;
				TextView textView = (TextView) ViewFinder.findChildViewById(this, R.id.text);
				if (textView != null) {
					viewBinding = new RectangleButtonBinding(this, arrow, layoutBackground, textView, 8, false);
				}
			}
		}
		if (viewBinding == null) {
			ErrorReporter.fail("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
			// Throwing stops construction, so the final binding is never null on a built instance.
			throw new NullPointerException();
		}
		binding = viewBinding;

		// Set properties
		CharSequence text = null;
		// These defaults (no text, peppermint accent colour, arrow shown) apply when there are no
		// attributes, and also for each attribute the XML leaves out.
		int color = getContext().getColor(R.color.onboarding_peppermint_accent);
		boolean shouldShowArrow = true;

		if (attrs != null) {
			TypedArray attrsXml = context.getTheme().obtainStyledAttributes(
					attrs,
					R.styleable.RectangleButtonOnboarding,
					0,
					0
			);

			try {
				text = attrsXml.getText(0);
				color = attrsXml.getColor(1, getContext().getColor(R.color.onboarding_peppermint_accent));
				shouldShowArrow = attrsXml.getBoolean(2, true);
			} finally {
				attrsXml.recycle();
			}
		}

		// The setters run whether or not XML attributes existed, so the defaults are always
		// applied to the views.
		setText(text);
		setColor(color);
		setHasArrowIcon(shouldShowArrow);
	}

	public void setColor(int colorInt) {
		// Set background
		RelativeLayout relativeLayout = (RelativeLayout) binding.layoutBackground;
		Context context = getContext();
		// A fresh rounded drawable is created with onboarding_button_corner_radius on every call,
		// replacing the previous background.
		relativeLayout.setBackground(DrawableHelper.createRoundedBackground(colorInt, DimensionUtils.getDimensionInPx(R.dimen.onboarding_button_corner_radius, context), context));
	}

	private void setHasArrowIcon(boolean hasIcon) {
		((ImageView) binding.arrow).setVisibility(hasIcon ? VISIBLE : GONE);
	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		super.setOnClickListener(new ClickListener(4, onClickListener));
	}

	public void setText(CharSequence text) {
		((TextView) binding.text).setText(text);
	}
}
