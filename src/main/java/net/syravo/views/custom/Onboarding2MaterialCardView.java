/*
 * Builds a rounded card whose inner click area gets a white rounded background with a ripple
 * clipped to the same corners, while the card itself stays transparent with a translucent black
 * outline. The constructor inflates and binds the layout before anything else, and both overridden
 * methods reach through that binding. Selecting the card gives the outline a width from a
 * dimension resource, and deselecting sets it back to zero.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

import java.util.Arrays;

import net.syravo.R;

import net.syravo.binding.Onboarding2MaterialCardBinding;
import net.syravo.util.ResourceUtils;
import net.syravo.util.ViewUtils;

import unnamed.DrawableHelper;

public class Onboarding2MaterialCardView extends MaterialCardView {

	private Onboarding2MaterialCardBinding binding;

	public Onboarding2MaterialCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.view_onboarding_2_material_card_view, this);
		binding = Onboarding2MaterialCardBinding.bind(this);
		int cornerRadius = ResourceUtils.getDimensionPixelSize2(getContext(), R.dimen.onboarding_2_card_corner_radius);

		Drawable drawable = DrawableHelper.createRoundedBackground(ResourceUtils.getColor(getContext(), R.color.always_white), cornerRadius, getContext());

		// RoundRectShape takes eight radii, an x/y pair for each of the four corners, so every
		// value is set to cornerRadius to make the ripple mask match the rounded background.
		float[] radii = new float[8];
		Arrays.fill(radii, cornerRadius);
		ShapeDrawable rippleDrawableMask = new ShapeDrawable(new RoundRectShape(radii, null, null));
		RippleDrawable rippleDrawable = new RippleDrawable(
				ColorStateList.valueOf(ResourceUtils.getColor(context, R.color.ripple)), drawable, rippleDrawableMask);
		binding.clickArea.setBackground(rippleDrawable);

		setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.transparent));
		// The card's radius is the inner corner radius plus 4 dp. For example, 24 px plus 8 px at
		// density 2 gives 32 px.
		setRadius(cornerRadius + ViewUtils.dpToPx(4, getContext()));
		setStrokeColor(ResourceUtils.getColor(getContext(), R.color.always_black_transparent_30));
	}

	/**
	 * Clicks go to the inner click area, which carries the ripple, instead of to the card itself.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener onClickListener) {
		binding.clickArea.setOnClickListener(onClickListener);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		setStrokeWidth(selected ? ResourceUtils.getDimensionPixelSize2(getContext(), R.dimen.onboarding_2_card_stroke_width) : 0);
	}
}
