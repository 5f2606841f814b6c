/*
 * Builds a card button from the RectangleButtonOnboarding2 XML attributes: its text, fill color
 * and arrow visibility. Without attributes it has no text, the peppermint accent color and a
 * visible arrow. The constructor inflates and binds the layout first, then applies the values
 * through the same setters that callers can use later.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

import net.syravo.R;
import net.syravo.binding.RectangleButtonOnboarding2Binding;
import net.syravo.util.ResourceUtils;

public class RectangleButtonOnboarding2 extends MaterialCardView {

	RectangleButtonOnboarding2Binding binding;

	public RectangleButtonOnboarding2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		inflate(context, R.layout.view_rectangle_button_onboarding_2, this);
		binding = RectangleButtonOnboarding2Binding.bind(this);
		CharSequence text = null;

		// Default value for peppermint
		int resColor = ResourceUtils.getColor(getContext(), R.color.onboarding_2_peppermint_accent);
		boolean hasArrowIcon = true;

		// attrs is null when the view is built in code, and then the defaults above stay in place.
		if (attrs != null) {
			TypedArray styledAttributes =
					context.getTheme().obtainStyledAttributes(attrs, R.styleable.RectangleButtonOnboarding2, 0, 0);
			try {
				// Indexes 0, 1 and 2 must follow the attribute order in
				// R.styleable.RectangleButtonOnboarding2.
				text = styledAttributes.getText(0);
				// A missing color attribute falls back to the same peppermint accent that was set
				// as the default above.
				resColor = styledAttributes.getColor(1,
						ResourceUtils.getColor(getContext(), R.color.onboarding_2_peppermint_accent));
				hasArrowIcon = styledAttributes.getBoolean(2, true);
			} finally {
				// The TypedArray is recycled in finally, so it is released even if reading an
				// attribute throws.
				styledAttributes.recycle();
			}
		}
		setText(text);
		setColor(resColor);

		setHasArrowIcon(hasArrowIcon);
	}

	private void setHasArrowIcon(boolean hasArrowIcon) {
		binding.arrowIcon.setVisibility(hasArrowIcon ? VISIBLE : GONE);
	}

	/**
	 * Despite its name, resColor is a resolved ARGB color, not a resource id, and each call
	 * replaces the background with a new ColorDrawable.
	 */
	public void setColor(int resColor) {
		binding.colorBackground.setBackground(new ColorDrawable(resColor));
	}

	public void setText(CharSequence text) {
		binding.textView.setText(text);
	}

}
