/*
 * Builds a settings-style menu row from an inflated layout, looking up ten child views and keeping
 * nine of them in a binding (layout_side is only checked for presence). initViews runs from both
 * constructors: it resolves the views, applies the XML attributes, sets the icon and bottom
 * margin, wires the background click to a HeaderClickListener built with this view, then enables
 * the row and hides the premium tag. Every public setter then changes one bound child through
 * binding, so they all depend on initViews having set it. setOnClickListener and
 * setOnPremiumClickListener only store listeners in public fields.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import net.syravo.R;
import net.syravo.helpers.MenuGroupHelper$Position;

import unnamed.CheckedCallback;
import unnamed.CheckedCallbackRunnable;
import unnamed.HeaderClickListener;
import unnamed.Analytics;
import unnamed.DimensionUtils;
import unnamed.ScreenUtils;
import unnamed.ErrorReporter;
import unnamed.ViewFinder;
import unnamed.MenuItemBinding;
import unnamed.OnPremiumClickListener;
import unnamed.MenuItemGroupHelper;

public class MenuItemView extends RelativeLayout {

	public static final int DEFAULT_MARGIN = 0;

	public MenuItemBinding binding;

	public MenuItemView(Context context) {
		super(context);
		initViews(context, null);
	}

	public MenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public void setTitle(String title) {
		((TextView) binding.name).setText(title);
	}

	public void setDescription(int descriptionResId) {
		setDescription(getContext().getString(descriptionResId));
	}

	private int getDefaultBottomMarginInPx() {
		return 0;
	}

	/**
	 * Private int overload, separate from View.setLayoutParams: it replaces the params of the
	 * inner background child, not of this view. It builds a fresh match-parent by wrap-content set
	 * each call, so only the bottom margin carries over.
	 */
	private void setLayoutParams(int bottomMargin) {
		// Initialize layout params
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin = bottomMargin;

		((RelativeLayout) binding.background).setLayoutParams(layoutParams);
	}

	public final void initViews(Context context, AttributeSet attrs) {
		// Inflates internal layout
		inflate(context, R.layout.view_menu_item, this);

		// Views binding
		MenuItemBinding viewBinding = null;
		// missingId always holds the ID being looked up, so the failure message names the first
		// view that was not found; for example, if the icon is absent the chain stops at R.id.icon
		// and that name is reported.
		int missingId = R.id.background;
		RelativeLayout background = (RelativeLayout) ViewFinder.findChildViewById(this, R.id.background);
		if (background != null) {
			missingId = R.id.description;
			TextView description = (TextView) ViewFinder.findChildViewById(this, R.id.description);
			if (description != null) {
				missingId = R.id.enabled_overlay;
				View enabledOverlay = ViewFinder.findChildViewById(this, R.id.enabled_overlay);
				if (enabledOverlay != null) {
					missingId = R.id.highlight_overlay;
					View highlightOverlay = ViewFinder.findChildViewById(this, R.id.highlight_overlay);
					if (highlightOverlay != null) {
						missingId = R.id.icon;
						ImageView icon = (ImageView) ViewFinder.findChildViewById(this, R.id.icon);
						if (icon != null) {
							missingId = R.id.layout_side;
							if ((RelativeLayout) ViewFinder.findChildViewById(this, R.id.layout_side) != null) {
								missingId = R.id.name;
								TextView name = (TextView) ViewFinder.findChildViewById(this, R.id.name);
								if (name != null) {
									missingId = R.id.premium_tag;
									PremiumTag premiumTag = (PremiumTag) ViewFinder.findChildViewById(this, R.id.premium_tag);
									if (premiumTag != null) {
										missingId = R.id.switch_button;
										SwitchCompat switchButton = (SwitchCompat) ViewFinder.findChildViewById(this, R.id.switch_button);
										if (switchButton != null) {
											missingId = R.id.text;
											LinearLayout text = (LinearLayout) ViewFinder.findChildViewById(this, R.id.text);
											if (text != null) {
												viewBinding = new MenuItemBinding(this, background, description, enabledOverlay,
														highlightOverlay, icon, name, premiumTag, switchButton, text, 6);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Any missing view leaves viewBinding null. The failure is reported and the method returns
		// before binding is set or any attribute, listener or state is applied.
		if (viewBinding == null) {
			ErrorReporter.fail("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
			return;
		}
		binding = viewBinding;

		// Use XML params
		int bottomMarginInPx = getDefaultBottomMarginInPx();
		// Zero means no icon; it stays zero when there are no attributes or the icon attribute is
		// unset, and setIconResId then hides the icon.
		int defaultIconResIdWhenNotSet = 0;

		if (attrs != null) {
			TypedArray attributes = null;
			try {
				// Use own declared XML params
				attributes = context.getTheme().obtainStyledAttributes(
						attrs,
						R.styleable.MenuItemView,
						0,
						0
				);

				// These indexes are positions in the R.styleable.MenuItemView array and
				// must stay in step with it.
				String titleFromXml = attributes.getString(5);
				String descriptionFromXml = attributes.getString(2);
				boolean isCheckableFromXml = attributes.getBoolean(1, false);
				// Falls back to getDefaultBottomMarginInPx, which is 0, so the row has no bottom
				// gap unless the XML sets one.
				bottomMarginInPx = attributes.getDimensionPixelSize(4, getDefaultBottomMarginInPx());
				// Title text colour defaults to R.color.black when the attribute is absent.
				int textColor = attributes.getColor(0, context.getColor(R.color.black));
				defaultIconResIdWhenNotSet = attributes.getResourceId(3, 0);

				if (!TextUtils.isEmpty(titleFromXml)) {
					setTitle(titleFromXml);
				} else {
					// Previews in the layout editor run in edit mode and skip the error report;
					// the title is simply left unset there.
					if (!isInEditMode()) {
						Analytics.reportError(new RuntimeException("Title is not defined!"));
					}
				}
				// A missing description attribute yields null, which hides the description and
				// uses the shorter minimum row height.
				setDescription(descriptionFromXml);
				setCheckable(isCheckableFromXml);

				setTextColor(textColor);
			} finally {
				// The null check covers obtainStyledAttributes throwing before the assignment;
				// recycle returns the array to its pool, so it must not be read afterwards.
				if (attributes != null) {
					attributes.recycle();
				}
			}
		}

		// Other default settings
		setIconResId(defaultIconResIdWhenNotSet);

		// Set layout
		setLayoutParams(bottomMarginInPx);

		// Set listeners
		((RelativeLayout) binding.background).setOnClickListener(new HeaderClickListener(21, this));

		// Set initial states
		setEnabled(true);
		// A newly built row is enabled (overlay hidden, background clickable) and never shows the
		// premium tag until asked.
		setPremiumVisible(false);
	}

	/**
	 * The listener is cleared first so that setChecked does not fire a previously attached
	 * listener. The callback runnable is posted to the switch, so it runs on a later pass of the
	 * UI thread's queue, after the new state is applied.
	 */
	public final void setCheckedWithCallback(boolean isChecked, CheckedCallback callback) {
		((SwitchCompat) binding.switchButton).setOnCheckedChangeListener(null);
		((SwitchCompat) binding.switchButton).setChecked(isChecked);
		((SwitchCompat) binding.switchButton).post(new CheckedCallbackRunnable(this, isChecked, callback));
	}

	public SwitchCompat getSwitchButton() {
		return (SwitchCompat) binding.switchButton;
	}

	public void setCheckable(boolean isCheckable) {
		((SwitchCompat) binding.switchButton).setVisibility(isCheckable ? VISIBLE : GONE);
	}

	public void setChecked(boolean isChecked) {
		((SwitchCompat) binding.switchButton).setChecked(isChecked);
	}

	/**
	 * true gives the row a ripple background; false removes the background drawable entirely.
	 */
	public void setClickableBackgroundVisible(boolean isVisible) {
		if (isVisible) {
			((RelativeLayout) binding.background).setBackgroundResource(R.drawable.ripple_rectangle_foreground_element);
		} else {
			((RelativeLayout) binding.background).setBackground(null);
		}
	}

	/**
	 * Null and empty strings are treated the same way: the text is cleared and the description
	 * hidden, which also shrinks the row's minimum height.
	 */
	public void setDescription(String description) {
		if (TextUtils.isEmpty(description)) {
			((TextView) binding.description).setText(null);
			setDescriptionVisibility(GONE);
		} else {
			((TextView) binding.description).setText(description);
			setDescriptionVisibility(VISIBLE);
		}
	}

	public void setDescriptionColor(int color) {
		((TextView) binding.description).setTextColor(color);
	}

	public void setDescriptionMaxLines(int numberOfLines) {
		((TextView) binding.description).setMaxLines(numberOfLines);
	}

	/**
	 * Minimum height follows visibility: GONE uses settings_item_height, while VISIBLE or
	 * INVISIBLE use settings_item_height_with_subtext, so an invisible description still reserves
	 * the taller row.
	 */
	public void setDescriptionVisibility(int visibility) {
		((TextView) binding.description).setVisibility(visibility);
		((RelativeLayout) binding.background).setMinimumHeight(getResources().getDimensionPixelSize(GONE == visibility ?
				R.dimen.settings_item_height : R.dimen.settings_item_height_with_subtext));
	}

	/**
	 * Disabling makes the background unclickable and shows the enabled_overlay on top, so the row
	 * looks greyed out; enabling reverses both.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		((RelativeLayout) binding.background).setClickable(isEnabled);
		((View) binding.enabledOverlay).setVisibility(isEnabled ? GONE : VISIBLE);

		super.setEnabled(isEnabled);
	}

	public void setGroupPosition(MenuGroupHelper$Position position) {
		// Both the background and text container and the row itself are adjusted for the item's
		// place within its group.
		MenuItemGroupHelper.applyPositionToBackground((RelativeLayout) binding.background, position, (LinearLayout) binding.text);
		MenuItemGroupHelper.applyPositionToView(this, position);
	}

	public void setIconColorInt(int colorInt) {
		((ImageView) binding.icon).setBackground(ScreenUtils.createBackground(colorInt));
	}

	public void setIconColorResId(int colorResId) {
		setIconColorInt(getContext().getColor(colorResId));
	}

	public void setIconPadding(int padding) {
		((ImageView) binding.icon).setPadding(padding, padding, padding, padding);
	}

	/**
	 * Zero hides the icon. Any other resource is tinted white before it is shown, so the icon's
	 * own colours are replaced by white.
	 */
	public void setIconResId(int iconResId) {
		if (iconResId != 0) {
			((ImageView) binding.icon).setImageDrawable(DimensionUtils.getTintedDrawable(iconResId, R.color.white, getContext()));
			((ImageView) binding.icon).setVisibility(VISIBLE);
		} else {
			((ImageView) binding.icon).setVisibility(GONE);
		}
	}

	/**
	 * Only stores the listener in the public field; no listener is registered on this view itself.
	 */
	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void setOnPremiumClickListener(OnPremiumClickListener onPremiumClickListener) {
		this.onPremiumClickListener = onPremiumClickListener;
	}

	public void setPremiumVisible(boolean shouldBeVisible) {
		((PremiumTag) binding.premiumTag).setVisibility(shouldBeVisible ? VISIBLE : GONE);
	}

	public void setTextColor(int textColor) {
		((TextView) binding.name).setTextColor(textColor);
	}

	public OnClickListener onClickListener;
	public OnPremiumClickListener onPremiumClickListener;

	public void setTitle(int titleResId) {
		((TextView) binding.name).setText(titleResId);
	}
}
