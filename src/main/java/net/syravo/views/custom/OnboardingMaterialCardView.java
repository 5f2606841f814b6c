package net.syravo.views.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.android.material.card.MaterialCardView;

import java.util.Arrays;

import net.syravo.R;

import unnamed.ViewFinder;
import unnamed.OnboardingCardBinding;
import unnamed.ErrorReporter;
import unnamed.DrawableHelper;
import unnamed.DimensionUtils;
import unnamed.ScreenUtils;

public class OnboardingMaterialCardView extends MaterialCardView {

	public final OnboardingCardBinding binding;

	public OnboardingMaterialCardView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflates internal layout
		inflate(context, R.layout.view_onboarding_material_card_view, this);

		// Views binding
		RelativeLayout layoutBackground = (RelativeLayout) ViewFinder.findChildViewById(this, R.id.layout_background);
		// Without this view the card cannot be built: the failure is reported and construction is
		// aborted by throwing, so binding is never null afterwards.
		if (layoutBackground == null) {
			ErrorReporter.fail("Missing required view with ID: " + getResources().getResourceName(R.id.layout_background));
			throw new NullPointerException();
		}

		binding = new OnboardingCardBinding(4, this, layoutBackground, false);

		// Set background
		int cornerRadius = DimensionUtils.getDimensionInPx(R.dimen.onboarding_card_corner_radius, getContext());

		LayerDrawable cardDrawable = DrawableHelper.createRoundedBackground(getContext().getColor(R.color.always_white), cornerRadius, getContext());
		// RoundRectShape takes eight radii, an x and a y for each corner. Filling all eight with
		// the same radius makes the ripple mask match the rounded white background, so the ripple
		// stays inside the corners.
		float[] radii = new float[8];
		Arrays.fill(radii, cornerRadius);
		ShapeDrawable maskDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
		RippleDrawable rippleDrawable = new RippleDrawable(
				ColorStateList.valueOf(context.getColor(R.color.ripple)),
				cardDrawable,
				maskDrawable
		);
		((RelativeLayout) binding.layoutBackground).setBackground(rippleDrawable);

		// Set card style
		setBackgroundColor(getContext().getColor(R.color.transparent));
		// The card's corner radius is the inner radius plus 4dp; for example, an inner radius of
		// 12px at density 2 gives 12 + 8 = 20px.
		setRadius(ScreenUtils.dpToPx(4, getContext()) + cornerRadius);
		setStrokeColor(getContext().getColor(R.color.always_black_transparent_30));
	}

	/**
	 * The listener goes on the inner layout, which owns the ripple, so a tap both triggers it and
	 * shows the ripple.
	 */
	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		((RelativeLayout) binding.layoutBackground).setOnClickListener(onClickListener);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);

		// Unselected cards get a zero stroke width, which hides the border; selected cards use
		// onboarding_card_stroke_width.
		setStrokeWidth(selected ? DimensionUtils.getDimensionInPx(R.dimen.onboarding_card_stroke_width, getContext()) : 0);
	}
}
