/*
 * Shows a mood as an icon, an optional label, a count badge tinted with the mood group's color,
 * and an optional signed difference. Each of the three public setters fills the label, icon and
 * tint from the mood it is given. Whatever the setter does not supply, quantity or diff, is
 * cleared, so no earlier value stays visible. initView gives the badge a stroked GradientDrawable
 * background, and setTagColor later casts that background back to fill it. Clicks on the root view
 * are forwarded to a MoodClickHandler.
 */
package net.syravo.views.mood;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import net.syravo.R;
import net.syravo.emoji.Mood;
import net.syravo.util.ResourceUtils;

import unnamed.MoodClickHandler;
import unnamed.MoodViewBinding;
import unnamed.MoodWithQuantity;
import unnamed.MoodWithQuantityAndDiff;
import unnamed.ViewUtils;

public class MoodView extends LinearLayout {

    private MoodViewBinding binding;

    public MoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(getContext(), R.layout.view_mood, this);
        binding = MoodViewBinding.bind(this);

        // The cast needs the resource to inflate to a GradientDrawable, and only the stroke is set
        // here. setTagColor fills it later.
        GradientDrawable gradientDrawable = (GradientDrawable) ResourceUtils.getDrawable(context, R.drawable.background_tag_with_quantity);
        gradientDrawable.setStroke(
                ResourceUtils.getDimensionPixelSize2(context, R.dimen.tag_circle_stroke_width),
                ResourceUtils.getColor(context, R.color.foreground_element));

        binding.quantityText.setBackground(gradientDrawable);
        binding.quantityText.setTextColor(ViewUtils.getQuantityTextColor(getContext()));

        // The view starts with the badge, diff and label hidden until a setter supplies values.
        setQuantity(null);
        setDiff(null);
        setLabel(null);
    }

    /**
     * The clicked view is ignored, because the handler takes no arguments.
     */
    private static void runClickAction(MoodClickHandler clickHandler, View v) {
        clickHandler.onClick();
    }

    private void setTagColor(int tagColor) {
        GradientDrawable drawableToColor = (GradientDrawable) binding.quantityText.getBackground();
        drawableToColor.setColor(tagColor);
    }

    /**
     * A null diff hides the text. A positive diff gets an explicit plus sign, so 3 shows "+3",
     * while -2 shows "-2" and 0 shows "0".
     */
    private void setDiff(Integer diff) {
        if (diff != null) {
            binding.diffText.setVisibility(View.VISIBLE);
            binding.diffText.setText(diff > 0 ? "+" + diff : String.valueOf(diff));
        } else {
            binding.diffText.setVisibility(View.GONE);
        }
    }

    private void setIcon(Drawable drawable) {
        binding.iconImage.setImageDrawable(drawable);
    }

    /**
     * TextUtils.isEmpty treats null and "" the same, so both hide the label.
     */
    private void setLabel(String label) {
        if (!TextUtils.isEmpty(label)) {
            binding.labelText.setText(label);
            binding.labelText.setVisibility(View.VISIBLE);
        } else {
            binding.labelText.setVisibility(View.GONE);
        }
    }

    /**
     * A null quantity hides the badge. A negative count is clamped, so -5 shows "0".
     */
    private void setQuantity(Integer quantity) {
        if (quantity != null) {
            binding.quantityText.setVisibility(View.VISIBLE);
            int positiveValue = Math.max(quantity, 0);
            binding.quantityText.setVisibility(View.VISIBLE);
            binding.quantityText.setText(String.valueOf(positiveValue));
        } else {
            binding.quantityText.setVisibility(View.GONE);
        }
    }

    /**
     * A plain mood carries no count, so the quantity and diff are cleared.
     */
    public void setMood(Mood mood) {
        setLabel(mood.getLabel(getContext()));
        setIcon(mood.getIconDrawable(getContext()));
        setTagColor(mood.getMoodGroup().getColor(getContext()));

        setQuantity(null);
        setDiff(null);
    }

    public void setMoodWithQuantity(MoodWithQuantity moodWithQuantity) {
        setLabel(moodWithQuantity.getMood().getLabel(getContext()));
        setIcon(moodWithQuantity.getMood().getIconDrawable(getContext()));
        setTagColor(moodWithQuantity.getMood().getMoodGroup().getColor(getContext()));

        setQuantity(moodWithQuantity.getQuantity());
        setDiff(null);
    }

    public void setMoodWithQuantityAndDiff(MoodWithQuantityAndDiff moodWithQuantityAndDiff) {
        setLabel(moodWithQuantityAndDiff.getMood().getLabel(getContext()));
        setIcon(moodWithQuantityAndDiff.getMood().getIconDrawable(getContext()));
        setTagColor(moodWithQuantityAndDiff.getMood().getMoodGroup().getColor(getContext()));

        setQuantity(moodWithQuantityAndDiff.getQuantity());
        setDiff(moodWithQuantityAndDiff.getDiff());
    }

    /**
     * This overload takes a MoodClickHandler instead of a View.OnClickListener, and wraps it in a
     * lambda on the root view.
     */
    public void setOnClickListener(MoodClickHandler mch) {
        binding.getRoot().setOnClickListener(v -> runClickAction(mch, v));
    }
}
