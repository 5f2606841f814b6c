/*
 * Shows one editable scale value as a pill-shaped chip with a scale bar, minus and plus buttons, a
 * clear icon and a keyboard icon. updateView binds a ScaleValue to every child and gives each
 * control a new listener that holds that value. Bar moves come back through applyScaleBarValue,
 * which checks the range, vibrates on a real change and calls notifyChange. notifyChange redraws
 * at once and hands only the latest value to the registered listener after a short delay. The last
 * applied scale and per-colour chip backgrounds are cached, so repeated updates skip rebuilding
 * them.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.syravo.R;
import net.syravo.common.Color;
import net.syravo.data.scales.NumberScale;
import net.syravo.data.scales.Scale;
import net.syravo.data.scales.ScaleValue;
import net.syravo.data.scales.TextScaleValue;
import net.syravo.data.scales.TimeScale;

import unnamed.Analytics;
import unnamed.DelayedValueRunnable;
import unnamed.ViewUtils;
import unnamed.ScaleBarListener;
import unnamed.ChipClickListener;
import unnamed.ChipLongClickListener;
import unnamed.KeyboardListener;
import unnamed.Logger;
import unnamed.ValueChangeListener;
import unnamed.ErrorReporter;
import unnamed.ScaleChipViewHolder;
import unnamed.ViewFinder;
import unnamed.GradientFactory;
import unnamed.VibrationHelper;

public class ScaleWithScaleBarComplexChipView extends LinearLayout {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * When this is null, notifyChange only redraws the view.
     */
    public ValueChangeListener mValueChangeListener;
    public final ScaleChipViewHolder mBinding;
    /**
     * The scale last pushed into the scale bar; updateView re-applies the scale only when an
     * unequal one arrives.
     */
    public Scale mScale;
    public KeyboardListener mKeyboardListener;

    // Delays value change notifications.
    public final Handler mHandler;
    /**
     * Maps a stroke colour to the ripple background built for it, so each distinct colour is built
     * once and then reused.
     */
    public final HashMap<Integer, Drawable> mBackgroundCache;

    public ScaleWithScaleBarComplexChipView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated into this view first, so the child lookups below can find its
        // views.
        View.inflate(getContext(), R.layout.view_scale_with_scale_bar_complex_chip, this);

        // Looks up each required child in turn. missingId is updated before every lookup, so the
        // error names the first child that is absent.
        int missingId = R.id.chip;
        LinearLayout chip = (LinearLayout) ViewFinder.findChildViewById(this, R.id.chip);
        if (chip != null) {
            missingId = R.id.icon_cross;
            ImageView iconCross = (ImageView) ViewFinder.findChildViewById(this, R.id.icon_cross);
            if (iconCross != null) {
                missingId = R.id.icon_keyboard;
                ImageView iconKeyboard = (ImageView) ViewFinder.findChildViewById(this, R.id.icon_keyboard);
                if (iconKeyboard != null) {
                    missingId = R.id.icon_minus;
                    CircleButton2 iconMinus = (CircleButton2) ViewFinder.findChildViewById(this, R.id.icon_minus);
                    if (iconMinus != null) {
                        missingId = R.id.icon_plus;
                        CircleButton2 iconPlus = (CircleButton2) ViewFinder.findChildViewById(this, R.id.icon_plus);
                        if (iconPlus != null) {
                            missingId = R.id.scale_bar;
                            ScaleBarView scaleBar = (ScaleBarView) ViewFinder.findChildViewById(this, R.id.scale_bar);
                            if (scaleBar != null) {
                                missingId = R.id.text;
                                TextView text = (TextView) ViewFinder.findChildViewById(this, R.id.text);
                                if (text != null) {
                                    // The holder receives this view in two roles. Other methods
                                    // cast its root and chipContainer back to this class.
                                    mBinding = new ScaleChipViewHolder(this, chip, iconCross, iconKeyboard, iconMinus, iconPlus, scaleBar, this, text, 8);
                                    // 0 is View.VISIBLE, so the minus and plus buttons always
                                    // start out shown.
                                    iconMinus.setVisibility(0);
                                    ((CircleButton2) mBinding.iconPlus).setVisibility(0);
                                    mHandler = new Handler(Looper.getMainLooper());
                                    mBackgroundCache = new HashMap<>();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        // Reaching here means a child was missing. throw null raises a NullPointerException, so
        // the constructor never finishes without a binding.
        throw null;
    }

    public void setValueChangeListener(ValueChangeListener listener) {
        this.mValueChangeListener = listener;
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.mKeyboardListener = keyboardListener;
    }

    /**
     * Converts a stored value to a scale bar position, or returns null when the value has no
     * integer form. For example, text value 3 becomes position 2.
     */
    public static Integer getValueAsInt(ScaleValue scaleValue) {
        Integer value = scaleValue.getValueInt();
        if (value != null) {
            if (scaleValue.getScale().isTextScaleType()) {
                // Text scale values start at 1, scale bar positions at 0.
                return value - 1;
            }

            return value;
        }

        return null;
    }

    public void setChipStrokeColor(int chipStrokeColor) {
        // The current background is read so it can be compared with the cached one, avoiding a
        // needless setBackground.
        Drawable currentBackground = ((LinearLayout) mBinding.chip).getBackground();

        // Reuse background for the same colors.
        Drawable backgroundDrawable = (Drawable) this.mBackgroundCache.get(chipStrokeColor);

        if (backgroundDrawable == null) {
            float[] radii = new float[8];
            // A radius of 100 on every corner gives a pill shape. The mask keeps the ripple inside
            // that shape.
            Arrays.fill(radii, 100);

            ShapeDrawable mask = new ShapeDrawable(new RoundRectShape(radii, null, null));

            GradientDrawable gradientDrawable = GradientFactory.createGradientDrawable(0);
            gradientDrawable.setColor(getContext().getColor(R.color.transparent));
            gradientDrawable.setCornerRadius(100);
            gradientDrawable.setStroke(ViewUtils.getDimensionPixelSize(R.dimen.stroke_width, getContext()), chipStrokeColor);

            ColorStateList colorStateList = ColorStateList.valueOf(getContext().getColor(R.color.ripple));
            backgroundDrawable = new RippleDrawable(colorStateList, gradientDrawable, mask);

            this.mBackgroundCache.put(chipStrokeColor, backgroundDrawable);
        }

        // Cached backgrounds are shared per colour, so repeating the same colour finds the same
        // object and leaves the chip untouched.
        if (!backgroundDrawable.equals(currentBackground)) {
            // Only set background if it changed.
            ((LinearLayout) mBinding.chip).setBackground(backgroundDrawable);
        }
    }

    public void setValueColor(int valueColor) {
        ((TextView) mBinding.text).setTextColor(valueColor);
    }

    /**
     * Converts a float position from the scale bar into a new ScaleValue of the scale's type. The
     * position is rounded, range-checked and passed to notifyChange. An out-of-range position is
     * only logged, and nothing changes.
     */
    public final void applyScaleBarValue(ScaleValue scaleValue, float valueFloat) {
        if (scaleValue.getScale().isTextScaleType()) {
            int valueIndex = Math.round(valueFloat);
            List<TextScaleValue> textScaleValues = scaleValue.getScale().getTextScale().getValues();
            if (valueIndex >= 0 && valueIndex < textScaleValues.size()) {
                TextScaleValue textScaleValue = textScaleValues.get(valueIndex);

                // Text positions are one-based, which is why they are compared with valueIndex +
                // 1. A missing text value counts as -1, so the first pick always vibrates. For
                // example, bar 2.4 rounds to index 2, which is position 3; if position 3 is
                // already selected, there is no vibration.
                int currentPosition = scaleValue.getTextValue() == null ? -1
                        : scaleValue.getScale().getTextScale().getPositionByValueId(scaleValue.getTextValue().getId());
                if (valueIndex + 1 != currentPosition) {
                    VibrationHelper.vibrate((ScaleWithScaleBarComplexChipView) this.mBinding.root);
                }

                notifyChange(scaleValue.withTextScaleValue(textScaleValue));
            } else {
                Logger.logError("Scale value index is out of bounds. Should not happen!");
            }
        } else if (scaleValue.getScale().isNumberScaleType()) {
            int valueInt = Math.round(valueFloat);
            NumberScale numberScale = scaleValue.getScale().getNumberScale();
            if (valueInt >= numberScale.getMin() && valueInt <= numberScale.getMax()) {
                // Unlike text scales, a first number value gives no vibration; feedback comes only
                // when an existing value changes.
                if (scaleValue.getNumberValue() != null && valueInt != scaleValue.getNumberValue()) {
                    VibrationHelper.vibrate((ScaleWithScaleBarComplexChipView) this.mBinding.root);
                }

                notifyChange(scaleValue.withNumberValue(valueInt));
            } else {
                Logger.logError("Scale value is out of bounds. Should not happen!");
            }
        } else if (scaleValue.getScale().isTimeScaleType()) {
            int valueInt = Math.round(valueFloat);
            TimeScale timeScale = scaleValue.getScale().getTimeScale();
            if (valueInt >= timeScale.getMin() && valueInt <= timeScale.getMax()) {
                // Time scales follow the number rule: an inclusive range check, and vibration only
                // when an existing value differs.
                if (scaleValue.getTimeValue() != null && valueInt != scaleValue.getTimeValue()) {
                    VibrationHelper.vibrate((ScaleWithScaleBarComplexChipView) this.mBinding.root);
                }

                notifyChange(scaleValue.withTimeValue(valueInt));
            } else {
                Logger.logError("Scale value is out of bounds. Should not happen!");
            }
        } else {
            Logger.logError("Unknown type detected. Should not happen!");
        }
    }

    /**
     * Binds every child to scaleValue and replaces all click and bar listeners with new ones that
     * hold this value. It can run many times for one chip.
     */
    public final void updateView(ScaleValue scaleValue) {
        ScaleChipViewHolder binding = mBinding;
        ((ScaleBarView) binding.scaleBar).setListener(null);
        if (!scaleValue.getScale().equals(mScale)) {
            mScale = scaleValue.getScale();
            ((ScaleBarView) binding.scaleBar).applyScale(scaleValue.getScale(), false);
        }

        boolean isEmpty = scaleValue.isEmpty();
        Color color = scaleValue.getScale().getColor();
        int colorResId;
        if (color == null) {
            colorResId = ViewUtils.getDefaultColor().colorResId;
        } else {
            colorResId = color.colorResId;
        }
        ((TextView) binding.text).setTextColor(this.getContext().getColor(isEmpty ? R.color.dark_gray : colorResId));
        // This sets the same text colour as the line above and overrides it, so an empty value
        // ends up gray_new.
        this.setValueColor(this.getContext().getColor(isEmpty ? R.color.gray_new : colorResId));
        this.setChipStrokeColor(this.getContext().getColor(isEmpty ? R.color.light_gray : colorResId));
        ((ImageView) binding.iconCross).setVisibility(isEmpty ? 4 : 0);
        if (!isEmpty) {
            ((ImageView) binding.iconCross).setOnClickListener(new ChipClickListener(this, scaleValue, 2));
        }

        String valueText = isEmpty ? this.getContext().getString(R.string.enter_value) : scaleValue.getValueFormatted(this.getContext());
        ((TextView) binding.text).setText(valueText);
        ((LinearLayout) binding.chip).setOnClickListener(new ChipLongClickListener(this, scaleValue, 1));
        // Only text and number scales use the bar; time scales and unknown types hide it with 8
        // (GONE).
        if (!scaleValue.getScale().isTextScaleType() && !scaleValue.getScale().isNumberScaleType()) {
            if (scaleValue.getScale().isTimeScaleType()) {
                ((ScaleBarView) binding.scaleBar).setVisibility(8);
            } else {
                ((ScaleBarView) binding.scaleBar).setVisibility(8);
                Analytics.reportError(new RuntimeException("Unknown type detected. Should not happen!"));
            }
        } else {
            ((ScaleBarView) binding.scaleBar).setVisibility(0);
            // An empty value, or one without an integer form, puts the bar into its empty state at
            // 0.
            if (scaleValue.isEmpty()) {
                ((ScaleBarView) binding.scaleBar).setEmptyValue(0.0F);
            } else {
                Integer valueInt = getValueAsInt(scaleValue);
                if (valueInt != null) {
                    ((ScaleBarView) binding.scaleBar).setValue(valueInt.intValue());
                } else {
                    ((ScaleBarView) binding.scaleBar).setEmptyValue(0.0F);
                }
            }

            ((ScaleBarView) binding.scaleBar).setListener(new ScaleBarListener(2, this, scaleValue));
        }

        ((CircleButton2) binding.iconMinus).setOnClickListener(new ChipClickListener(this, scaleValue, 0));
        ((CircleButton2) binding.iconPlus).setOnClickListener(new ChipClickListener(this, scaleValue, 1));
        ((ImageView) binding.iconKeyboard).setOnClickListener(new ChipLongClickListener(this, scaleValue, 0));
    }

    /**
     * Redraws at once, then collapses listener callbacks into one. Every pending post on this
     * view's handler is removed before a new one is queued 16 ms later, so a fast drag delivers
     * only its final value.
     */
    public final void notifyChange(ScaleValue scaleValue) {
        updateView(scaleValue);
        if (mValueChangeListener != null) {
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler.postDelayed(new DelayedValueRunnable(15, this, scaleValue), 16L);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // A disabled chip claims every touch, so its buttons and bar never receive them.
        return !this.isEnabled();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Child sizes must be measured before the free text width can be worked out from them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ScaleChipViewHolder binding = mBinding;
        if (((TextView) binding.text).getMinWidth() == 0 || ((TextView) binding.text).getMaxWidth() == 0) {
            Context context = this.getContext();
            int containerWidth = ((ScaleWithScaleBarComplexChipView) binding.chipContainer).getMeasuredWidth();
            int buttonWidth = ((CircleButton2) binding.iconMinus).getMeasuredWidth();
            int margins = ViewUtils.getDimensionPixelSize(R.dimen.normal_margin, context) * 2;
            int keyboardIconWidth = ((ImageView) binding.iconKeyboard).getMeasuredWidth();
            // The text's maximum width is what is left after two button widths, both side margins
            // and the two icons. For example, 400 - 2*48 - 32 - 24 - 24 = 224. The limit applies
            // to later measure passes, since this pass has already measured the text.
            int maxTextWidth = containerWidth - buttonWidth * 2 - margins - keyboardIconWidth - ((ImageView) binding.iconCross).getMeasuredWidth();
            ((TextView) binding.text).setMaxWidth(maxTextWidth);
        }
    }
}
