/*
 * Animates a floating menu in which a plus button fans out three day buttons, each with a label,
 * over a dimming overlay, and folds them back into the button. open and close set the open flag
 * before starting their animations, and the close animation's end callbacks read that flag so that
 * they do nothing if the menu was reopened in the meantime. Click handling is supplied from
 * outside through the setter methods. The class also builds the plus button's themed background
 * and shows a date picker dialog under a fixed fragment tag. At construction it looks up that tag,
 * so a dialog restored with the activity gets the listener again.
 */
package net.syravo.addentry;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.emoji.MoodGroup;
import net.syravo.theme.ColorPalette;
import net.syravo.ui.graphics.PropertyNames;
import net.syravo.util.ColorHelper;
import net.syravo.util.DialogFactory;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.ColorStateDrawable;
import net.syravo.views.common.ShadowCircleButton;

public class SpreadButton {

    private FragmentActivity fragment;

    /**
     * Given to every date picker this class shows and to any picker found under the tag when the
     * object is built.
     */
    private final DatePickerDialog.OnDateSetListener dateListener;
    private View plusButton;
    private ImageView plusIcon;
    private ShadowCircleButton todayButton;
    private ShadowCircleButton yesterdayButton;
    private ShadowCircleButton otherDayButton;
    private View overlay;
    /**
     * entryButtons and labelViews share the same index order (0 today, 1 yesterday, 2 other day)
     * and are always animated together.
     */
    private View[] entryButtons;
    private View[] labelViews;

    /**
     * Set before any animation starts, so end callbacks that fire later see the newest state
     * rather than the state at the start of that animation.
     */
    private boolean open = false;

    public SpreadButton(FragmentActivity fragment, View rootView, DatePickerDialog.OnDateSetListener dateListener) {
        this.fragment = fragment;
        this.dateListener = dateListener;
        // Overlay
        this.overlay = rootView.findViewById(R.id.background_overlay);
        ColorHelper.tintView(overlay, R.color.spread_button_overlay);

        // Plus button
        plusButton = rootView.findViewById(R.id.plus_button);
        // The palette's primary color is read once, here, so the background reflects the palette
        // that is current when the menu is built.
        ViewUtils.setBackgroundCompat(plusButton, createPlusButtonDrawable(plusButton.getContext()));
        plusIcon = (ImageView) rootView.findViewById(R.id.plus_button_icon);
        ColorHelper.tintViewForTheme(plusIcon);

        // Entry buttons
        todayButton = (ShadowCircleButton) rootView.findViewById(R.id.btn_today);
        yesterdayButton = (ShadowCircleButton) rootView.findViewById(R.id.btn_yesterday);
        otherDayButton = (ShadowCircleButton) rootView.findViewById(R.id.btn_other_day);

        Context context = rootView.getContext();
        todayButton.applyBackgroundColor(context, MoodGroup.MEH.getColor(context));
        yesterdayButton.applyBackgroundColor(context, MoodGroup.GREAT.getColor(context));
        otherDayButton.applyBackgroundColor(context, MoodGroup.FUGLY.getColor(context));
        // All three buttons go into one array so the open and close loops treat them the same way.
        entryButtons = new View[3];
        entryButtons[0] = todayButton;
        entryButtons[1] = yesterdayButton;
        entryButtons[2] = otherDayButton;

        // Entry labels
        View labelToday = rootView.findViewById(R.id.label_today);
        View labelYesterday = rootView.findViewById(R.id.label_yesterday);
        View labelOtherDay = rootView.findViewById(R.id.label_other_day);
        labelViews = new View[3];
        labelViews[0] = labelToday;
        labelViews[1] = labelYesterday;
        labelViews[2] = labelOtherDay;

        // Reattach the listener to a date picker restored with the fragment
        restoreDatePicker();
    }

    /**
     * @return Plus button background drawable which adjusts to current palette theme.
     */
    public static Drawable createPlusButtonDrawable(Context mContext) {
        // The palette's primary color fills the inner oval. The other two ovals take fixed colors
        // for the normal and pressed ring.
        int colorBQ = ContextCompat.getColor(mContext, ColorPalette.getCurrent().getPrimaryColor());
        int strokeSizePlus = mContext.getResources().getDimensionPixelSize(R.dimen.plus_button_stroke_inset);
        int insetPlus = mContext.getResources().getDimensionPixelSize(R.dimen.plus_button_button_inset);

        //SECTION Background drawables
        GradientDrawable shapeInset = new GradientDrawable();
        shapeInset.setShape(GradientDrawable.OVAL);
        shapeInset.setColor(colorBQ);

        GradientDrawable shapeStroke = new GradientDrawable();
        shapeStroke.setShape(GradientDrawable.OVAL);
        shapeStroke.setColor(ContextCompat.getColor(mContext, R.color.spread_button));

        GradientDrawable shapeStrokePressed = new GradientDrawable();
        shapeStrokePressed.setShape(GradientDrawable.OVAL);
        shapeStrokePressed.setColor(ContextCompat.getColor(mContext, R.color.spread_button_pressed));

        //!SECTION Background drawables

        //SECTION Rendered background drawables
        Drawable bgMask = ContextCompat.getDrawable(mContext, R.drawable.background_shadow_circle_mask).mutate();
        ColorStateDrawable.Builder builder = new ColorStateDrawable.Builder(mContext);

        // Builds background drawable for enabled state
        Drawable[] layersEnabled = new Drawable[3];
        layersEnabled[0] = bgMask;
        // LayerDrawable draws in array order: the mask at the back, then the primary oval shrunk
        // by insetPlus on every side, then the ring-colored oval shrunk by strokeSizePlus, drawn
        // on top. How much of each one shows depends on the two inset dimensions.
        layersEnabled[1] = new InsetDrawable(shapeInset, insetPlus, insetPlus, insetPlus, insetPlus);
        layersEnabled[2] = new InsetDrawable(shapeStroke, strokeSizePlus, strokeSizePlus, strokeSizePlus, strokeSizePlus);
        LayerDrawable backgroundEnabled = new LayerDrawable(layersEnabled);
        builder.setEnabledNoColor(backgroundEnabled);

        //Builds background drawable for pressed state
        Drawable[] layersPressed = new Drawable[3];
        // The pressed stack shares the mask and the inner oval with the enabled stack; only the
        // top oval's color differs.
        layersPressed[0] = bgMask;
        layersPressed[1] = new InsetDrawable(shapeInset, insetPlus, insetPlus, insetPlus, insetPlus);
        layersPressed[2] = new InsetDrawable(shapeStrokePressed, strokeSizePlus, strokeSizePlus, strokeSizePlus, strokeSizePlus);
        LayerDrawable backgroundPressed = new LayerDrawable(layersPressed);
        builder.setPressedNoColor(backgroundPressed);

        return builder.build();
        //!SECTION Rendered background drawables
    }

    private Animator createCollapseAnimator(final View item) {
        // getX and getY include any current translation, so this is the offset from the item's
        // drawn position to the plus button. For example, a plus button at x=900 and an item at
        // x=700 gives x=200, so the item slides 200 px toward the button.
        float x = plusButton.getX() - item.getX();
        float y = plusButton.getY() - item.getY();

        Animator transitionAnimator = ObjectAnimator.ofPropertyValuesHolder(
                item,
                PropertyNames.translationXHolder(0, x),
                PropertyNames.translationYHolder(0, y)
        );

        transitionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The translation is reset after the slide so that the next expand measures its
                // offset from the item's layout position.
                item.setTranslationX(0);
                item.setTranslationY(0);
            }
        });

        return transitionAnimator;
    }

    private Animator createExpandAnimator(final View item) {
        float x = plusButton.getX() - item.getX();
        float y = plusButton.getY() - item.getY();
        // The item is pinned on the plus button before the animator is built, so its first frame
        // is drawn there and not at its final place. The animator then slides it back to
        // translation 0.
        item.setRotation(0);
        item.setTranslationX(x);
        item.setTranslationY(y);

        return ObjectAnimator.ofPropertyValuesHolder(
                item,
                PropertyNames.translationXHolder(x, 0),
                PropertyNames.translationYHolder(y, 0)
        );
    }

    private void animateClose() {
        List<Animator> entryAnimators = new ArrayList<>();

        // Create buttons collapse animator
        for (View entryButton : entryButtons) {
            entryAnimators.add(createCollapseAnimator(entryButton));
        }

        // Create labels fade out animator
        for (View label : labelViews) {
            // Labels fade out instead of sliding; the loop after the animation hides them fully.
            entryAnimators.add(ObjectAnimator.ofFloat(label, View.ALPHA, 1, 0));
        }

        entryAnimators.add(ObjectAnimator.ofFloat(overlay, View.ALPHA, 1, 0));

        // The icon turns 135 degrees on open and back on close. Rotation is forced to 0 again 150
        // ms after the turn ends, unless the menu has been opened again by then.
        Animator plusAnimator = ObjectAnimator.ofFloat(plusIcon, View.ROTATION, 135, 0);
        plusAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Set icon to 0 after 150ms
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!open) {
                            plusIcon.setRotation(0);
                        }
                    }
                }, 150);
            }
        });
        entryAnimators.add(plusAnimator);

        AnimatorSet s = new AnimatorSet();
        // Closing is short and accelerates out; opening (350 ms, overshoot 1.2) runs longer and
        // bounces past its end point.
        s.setDuration(200);
        s.setInterpolator(new AccelerateInterpolator());
        s.playTogether(entryAnimators);
        s.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // If the menu was reopened before this close finished, hiding the views now would
                // blank the menu that is opening.
                if (open) {
                    return;
                }
                for (View entryButton : entryButtons) {
                    // INVISIBLE, not GONE, keeps the views laid out, so their getX and getY stay
                    // valid for the next expand.
                    entryButton.setVisibility(View.INVISIBLE);
                }

                for (View label : labelViews) {
                    label.setVisibility(View.INVISIBLE);
                }

                overlay.setVisibility(View.INVISIBLE);
            }
        });
        s.start();
    }

    private void restoreDatePicker() {
        // The tag must match the one used in showDatePicker, or a restored dialog would keep no
        // listener.
        DatePickerDialog datePicker = (DatePickerDialog) fragment.getSupportFragmentManager().findFragmentByTag("TAG_DATE_PICKER");

        if (datePicker != null) {
            datePicker.setOnDateSetListener(dateListener);
        }
    }

    private void animateOpen() {
        List<Animator> entryAnimators = new ArrayList<>();

        // Animate entry buttons
        for (View entryButton : entryButtons) {
            // Views are made visible before their animators run; otherwise a menu that was closed
            // would animate while still hidden.
            entryButton.setVisibility(View.VISIBLE);
            entryAnimators.add(createExpandAnimator(entryButton));
        }

        // Animate entry labels
        for (View label : labelViews) {
            label.setVisibility(View.VISIBLE);
            entryAnimators.add(ObjectAnimator.ofFloat(label, View.ALPHA, 0, 1));
        }

        overlay.setVisibility(View.VISIBLE);
        entryAnimators.add(ObjectAnimator.ofFloat(overlay, View.ALPHA, 0, 1));
        // Resetting to 0 makes the turn always start from the same angle, even if a close turn was
        // cut short.
        plusIcon.setRotation(0);
        entryAnimators.add(ObjectAnimator.ofFloat(plusIcon, View.ROTATION, 0, 135));

        AnimatorSet s = new AnimatorSet();
        s.setDuration(350);
        s.setInterpolator(new OvershootInterpolator(1.2f));
        s.playTogether(entryAnimators);
        s.start();
    }

    public void setPlusButtonListener(View.OnClickListener listener) {
        plusButton.setOnClickListener(listener);
    }

    public void setOtherDayListener(View.OnClickListener listener) {
        otherDayButton.setOnClickListener(listener);
    }

    public void setOverlayListener(View.OnClickListener listener) {
        overlay.setOnClickListener(listener);
    }

    public void setTodayListener(View.OnClickListener listener) {
        todayButton.setOnClickListener(listener);
    }

    public void setYesterdayListener(View.OnClickListener listener) {
        yesterdayButton.setOnClickListener(listener);
    }

    public void close() {
        // Neither open nor close checks the current state, so calling either one twice replays its
        // animation.
        open = false;
        animateClose();
    }

    public boolean isOpen() {
        return open;
    }

    public void showDatePicker(int year, int month, int day) {
        // The dialog's dates end at today and its theme follows dark mode. The result goes to
        // dateListener, and the tag lets restoreDatePicker find the dialog again.
        DialogFactory.createDatePickerUpToToday(year, month, day, ViewUtils.isDarkMode(fragment), dateListener)
                .show(fragment.getSupportFragmentManager(), "TAG_DATE_PICKER");
    }

    public void open() {
        open = true;
        animateOpen();
    }
}
