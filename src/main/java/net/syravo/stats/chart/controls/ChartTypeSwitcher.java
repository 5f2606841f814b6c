/*
 * Drives a two-button toggle between the line and swing chart types, storing the chosen enum name
 * under a preference key. initView must run first: it takes both buttons from the given view,
 * builds their backgrounds and attaches the click handlers. initView does not mark a button
 * selected, so updateButtonStates must be called to show the stored type. A click on the type that
 * is not currently stored writes it, redraws both buttons and only then notifies the listener.
 */
package net.syravo.stats.chart.controls;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.stats2.ChartType;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ColorHelper;
import net.syravo.util.ResourceUtils;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.ColorStateDrawable;

public class ChartTypeSwitcher {
	private ImageButton leftButton;
	private ImageButton rightButton;
	private Context context;

	public interface ChartTypeListener {
		void onChartTypeChanged();
	}

	private ChartTypeListener listener;
	private AppPreferences.PreferenceKey<String> preferenceKey;

	public ChartTypeSwitcher(AppPreferences.PreferenceKey<String> preferenceKey, ChartTypeListener listener) {
		this.listener = listener;
		this.preferenceKey = preferenceKey;
	}

	private void setupClickListeners() {
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChartType chartType = ChartType.LINE;
				// Clicking the type already stored does nothing, so the listener hears only real
				// changes.
				if (!chartType.equals(getChartType())) {
					AppPreferences.putValue(preferenceKey, chartType.name());
					updateButtonStates();
					listener.onChartTypeChanged();
				}
			}
		});

		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChartType chartType = ChartType.SWING;
				if (!chartType.equals(getChartType())) {
					AppPreferences.putValue(preferenceKey, chartType.name());
					updateButtonStates();
					listener.onChartTypeChanged();
				}
			}
		});
	}

	/**
	 * The outer frame gets a single stroke in the palette's primary color. Each button gets state
	 * backgrounds: a pressed shade, a primary-color fill when selected, and transparent otherwise.
	 */
	private void styleButtons(View view) {
		int selectedColor = ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor());
		int typicalCornersRadius = context.getResources().getDimensionPixelSize(R.dimen.corner_radius_normal);
		int strokeWidth = ViewUtils.dpToPx(1, context);

		// Add border to big rectangle
		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setStroke(strokeWidth, selectedColor);
		// Color 0 is fully transparent, so only the border stroke is visible over the buttons.
		gd.setColor(0);
		gd.setCornerRadius(typicalCornersRadius);
		ViewUtils.setBackgroundCompat(view.findViewById(R.id.view_chart_type_foreground), gd);

		// Styling for buttons
		final ColorDrawable transparent = new ColorDrawable(0);

		GradientDrawable pressed = new GradientDrawable();
		pressed.setShape(GradientDrawable.RECTANGLE);
		pressed.setColor(ContextCompat.getColor(context, R.color.default_clickable_pressed_color));
		pressed.setCornerRadius(typicalCornersRadius);

		GradientDrawable selected = new GradientDrawable();
		selected.setShape(GradientDrawable.RECTANGLE);
		selected.setColor(selectedColor);
		selected.setCornerRadius(typicalCornersRadius);

		ColorStateDrawable.Builder csdBuilder = new ColorStateDrawable.Builder(context);
		csdBuilder.setPressedNoColor(pressed);
		csdBuilder.setSelectedNoColor(selected);
		csdBuilder.setEnabledNoColor(transparent);
		ViewUtils.setBackgroundCompat(leftButton, csdBuilder.build());

		// A new builder gives the right button its own drawable instance, separate from the left
		// button's.
		csdBuilder = new ColorStateDrawable.Builder(context);
		csdBuilder.setPressedNoColor(pressed);
		csdBuilder.setSelectedNoColor(selected);
		csdBuilder.setEnabledNoColor(transparent);
		ViewUtils.setBackgroundCompat(rightButton, csdBuilder.build());
	}

	// get access to view
	public void initView(View view) {
		this.context = view.getContext();
		leftButton = view.findViewById(R.id.left_button);
		rightButton = view.findViewById(R.id.right_button);

		styleButtons(view);
		setupClickListeners();
	}

	public ChartType getChartType() {
		// Enum.valueOf throws IllegalArgumentException for a string that is not a ChartType name
		// and NullPointerException for null, so the key must hold a valid name before this is
		// called.
		return ChartType.valueOf(AppPreferences.getValue(preferenceKey));
	}

	/**
	 * The selected button gets a white icon over its filled background. The other button gets a
	 * theme-tinted icon, so the two always show opposite states.
	 */
	public void updateButtonStates() {
		if (ChartType.LINE.equals(getChartType())) {
			leftButton.setSelected(true);
			leftButton.setImageDrawable(ResourceUtils.getTintedDrawable(context, R.drawable.ic_chart_line, R.color.white));
			rightButton.setSelected(false);
			rightButton.setImageDrawable(ColorHelper.getThemedTintedDrawable(context, R.drawable.ic_chart_swing));
		} else {
			leftButton.setSelected(false);
			leftButton.setImageDrawable(ColorHelper.getThemedTintedDrawable(context, R.drawable.ic_chart_line));
			rightButton.setSelected(true);
			rightButton.setImageDrawable(ResourceUtils.getTintedDrawable(context, R.drawable.ic_chart_swing, R.color.white));
		}
	}

}
