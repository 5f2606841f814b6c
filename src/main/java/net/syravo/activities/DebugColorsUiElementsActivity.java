/*
 * Debug screen that draws, for every Color value, one row of sample UI elements painted with that
 * color's light, dark and primary resources and its gradient color, and prints each value as hex.
 * Each row shows the same samples twice: on a foreground_element background on the left and a
 * background_element background on the right, so a color can be compared on both surfaces. A
 * switch shows whether dark mode is active. It is set in onCreate before its change listener is
 * attached, and set again in every onResume. onCreate builds the rows by inflating a row layout,
 * finding its required child views and appending the row to the container.
 */
package net.syravo.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import net.syravo.common.Color;
import net.syravo.emoji.MoodIcon;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.ScrollContainerLinearLayout;

import unnamed.DebugColorsUiElementsBinding;
import unnamed.ViewUtils;
import androidx.viewbinding.ViewBinding;
import unnamed.IntListener;
import unnamed.ServiceLocator;
import unnamed.BaseActivity;
import unnamed.ErrorReporter;
import unnamed.ThemeStorage;
import unnamed.ThemeUtils;
import unnamed.ViewFinder;
import unnamed.CheckedChangeListener;

public class DebugColorsUiElementsActivity extends BaseActivity {
    public static final int NO_FLAGS;

    public ThemeStorage themeStorage;

    static {
        NO_FLAGS = 0;
    }

    public DebugColorsUiElementsActivity() {
        super(0);
    }

    @Override
    public final String getScreenName() {
        return "DebugColorsUiElementsActivity";
    }

    /**
     * Missing views are handled the same way as on the other screens: missingId holds the ID being
     * tried so the report names the first absent view, and null is returned in place of a binding.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View rootView = getLayoutInflater().inflate(net.syravo.R.layout.activity_debug_colors_ui_elements, null,
                false);
        int missingId = net.syravo.R.id.container;
        ScrollContainerLinearLayout container = (ScrollContainerLinearLayout) ViewFinder.findChildViewById(rootView,
                net.syravo.R.id.container);
        if (container != null) {
            missingId = net.syravo.R.id.header;
            HeaderView header = (HeaderView) ViewFinder.findChildViewById(rootView, net.syravo.R.id.header);
            if (header != null) {
                missingId = net.syravo.R.id.switch_color_mode;
                SwitchCompat switchColorMode = (SwitchCompat) ViewFinder.findChildViewById(rootView,
                        net.syravo.R.id.switch_color_mode);
                if (switchColorMode != null) {
                    return new DebugColorsUiElementsBinding((LinearLayout) rootView, container, header,
                            switchColorMode);
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after the base onCreate and before any binding view is touched below.
        setupScreen();

        // Dependencies
        themeStorage = (ThemeStorage) ServiceLocator.get(ThemeStorage.class);

        // Header
        ((DebugColorsUiElementsBinding) binding).header.setBackClickListener(new IntListener(26, this));

        // Color mode
        ((DebugColorsUiElementsBinding) binding).switchColorMode.setChecked(ThemeUtils.isDarkMode(this));

        ((DebugColorsUiElementsBinding) binding).switchColorMode
                .setOnCheckedChangeListener(new CheckedChangeListener(2, this));

        // Colors
        for (Color color : Color.values()) {
            // Inflating with the container as parent but without attaching gives the row the
            // container's layout params. The row is added by hand only after every lookup below
            // has succeeded.
            View rowView = getLayoutInflater().inflate(net.syravo.R.layout.list_item_debug_colors_ui_elements_row,
                    ((DebugColorsUiElementsBinding) binding).container, false);

            // The two halves of the row sit inside layout_item, so most lookups search that view;
            // only text_name is searched from the row root.
            View itemLayout = ViewFinder.findChildViewById(rowView, net.syravo.R.id.layout_item);
            if (itemLayout == null) {
                // Any missing view reports the error and returns from onCreate altogether. Rows
                // already added stay, and no row is built for this color or any later one.
                ErrorReporter.report("Missing required view with ID: "
                        .concat(rowView.getResources().getResourceName(net.syravo.R.id.layout_item)));
                return;
            }
            RectangleButton buttonLeft = (RectangleButton) ViewFinder.findChildViewById(itemLayout,
                    net.syravo.R.id.button_left);
            if (buttonLeft == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.button_left)));
                return;
            }
            RectangleButton buttonRight = (RectangleButton) ViewFinder.findChildViewById(itemLayout,
                    net.syravo.R.id.button_right);
            if (buttonRight == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.button_right)));
                return;
            }
            TextView gradientLeft = (TextView) ViewFinder.findChildViewById(itemLayout,
                    net.syravo.R.id.gradient_left);
            if (gradientLeft == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.gradient_left)));
                return;
            }
            TextView gradientRight = (TextView) ViewFinder.findChildViewById(itemLayout,
                    net.syravo.R.id.gradient_right);
            if (gradientRight == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.gradient_right)));
                return;
            }
            RelativeLayout iconBackgroundLeft = (RelativeLayout) ViewFinder.findChildViewById(itemLayout,
                    net.syravo.R.id.icon_background_left);
            if (iconBackgroundLeft == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.icon_background_left)));
                return;
            }
            RelativeLayout iconBackgroundRight = (RelativeLayout) ViewFinder.findChildViewById(itemLayout,
                    net.syravo.R.id.icon_background_right);
            if (iconBackgroundRight == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.icon_background_right)));
                return;
            }
            ImageView iconLeft = (ImageView) ViewFinder.findChildViewById(itemLayout, net.syravo.R.id.icon_left);
            if (iconLeft == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.icon_left)));
                return;
            }
            ImageView iconRight = (ImageView) ViewFinder.findChildViewById(itemLayout, net.syravo.R.id.icon_right);
            if (iconRight == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.icon_right)));
                return;
            }
            LinearLayout layoutLeft = (LinearLayout) ViewFinder.findChildViewById(itemLayout,
                    net.syravo.R.id.layout_left);
            if (layoutLeft == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.layout_left)));
                return;
            }
            LinearLayout layoutRight = (LinearLayout) ViewFinder.findChildViewById(itemLayout,
                    net.syravo.R.id.layout_right);
            if (layoutRight == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.layout_right)));
                return;
            }
            ImageView moodNormalLeft = (ImageView) ViewFinder.findChildViewById(itemLayout,
                    net.syravo.R.id.mood_normal_left);
            if (moodNormalLeft == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.mood_normal_left)));
                return;
            }
            ImageView moodNormalRight = (ImageView) ViewFinder.findChildViewById(itemLayout,
                    net.syravo.R.id.mood_normal_right);
            if (moodNormalRight == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.mood_normal_right)));
                return;
            }
            ImageView moodPressedLeft = (ImageView) ViewFinder.findChildViewById(itemLayout,
                    net.syravo.R.id.mood_pressed_left);
            if (moodPressedLeft == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.mood_pressed_left)));
                return;
            }
            ImageView moodPressedRight = (ImageView) ViewFinder.findChildViewById(itemLayout,
                    net.syravo.R.id.mood_pressed_right);
            if (moodPressedRight == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.mood_pressed_right)));
                return;
            }
            TextView textCardLeft = (TextView) ViewFinder.findChildViewById(itemLayout,
                    net.syravo.R.id.text_card_left);
            if (textCardLeft == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.text_card_left)));
                return;
            }
            TextView textCardRight = (TextView) ViewFinder.findChildViewById(itemLayout,
                    net.syravo.R.id.text_card_right);
            if (textCardRight == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.text_card_right)));
                return;
            }
            TextView textSmallLeft = (TextView) ViewFinder.findChildViewById(itemLayout,
                    net.syravo.R.id.text_small_left);
            if (textSmallLeft == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.text_small_left)));
                return;
            }
            TextView textSmallRight = (TextView) ViewFinder.findChildViewById(itemLayout,
                    net.syravo.R.id.text_small_right);
            if (textSmallRight == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(itemLayout.getResources().getResourceName(net.syravo.R.id.text_small_right)));
                return;
            }
            // Searched from rowView because the name label sits outside layout_item.
            TextView textName = (TextView) ViewFinder.findChildViewById(rowView, net.syravo.R.id.text_name);
            if (textName == null) {
                ErrorReporter.report("Missing required view with ID: "
                        .concat(rowView.getResources().getResourceName(net.syravo.R.id.text_name)));
                return;
            }

            ((DebugColorsUiElementsBinding) binding).container.addView((LinearLayout) rowView);

            // Row name
            int mainLight = color.lightRes;
            // These are color resource IDs, resolved with getColor or getHexColor where they are
            // drawn. Only the gradient color is computed by the Color value itself.
            int mainDark = color.darkRes;
            int mainGradient = color.primaryRes;

            // The label is the enum constant's name in lower case.
            textName.setText(color.name().toLowerCase());

            // Row left
            layoutLeft.setBackgroundColor(getColor(net.syravo.R.color.foreground_element));

            // Main dark
            {
                // The small and card text samples use the dark resource, and each label prints the
                // value it was drawn with.
                textSmallLeft.setTextColor(getColor(mainDark));
                textSmallLeft.setText("Small - " + getHexColor(mainDark));
            }
            {
                textCardLeft.setTextColor(getColor(mainDark));
                textCardLeft.setText("Card - " + getHexColor(mainDark));
            }

            // Row main button
            {
                // The button is filled with the primary resource and its text uses the light one;
                // the label lists both hex values, primary first.
                buttonLeft.setColorRes(mainGradient);
                buttonLeft.setTextColorRes(mainLight);
                buttonLeft.setText(String.valueOf(getHexColor(mainGradient)) + " - " + getHexColor(mainLight));
            }

            // Mood icon
            {
                // The normal image tints a white drawable with the primary color, while the
                // pressed image comes from MoodIcon with the same color, so the two ways of
                // coloring the icon can be compared side by side.
                MoodIcon moodIcon = MoodIcon.SMILING_FACE_WITH_OPEN_MOUTH_AND_CLOSED_EYES_2;

                moodNormalLeft.setImageDrawable(ViewUtils.getTintedDrawable(
                        net.syravo.R.drawable.smiling_face_with_open_mouth_and_closed_eyes_2_white,
                        getColor(mainGradient), this));
                moodPressedLeft.setImageDrawable(moodIcon.getIconDrawable(this, getColor(mainGradient)));
            }

            // Background icon tint
            {
                // The icon sits on a plain square of the primary color. The icon color is passed
                // as the light resource ID rather than as a resolved color.
                iconBackgroundLeft.setBackground(new ColorDrawable(getColor(mainGradient)));
                iconLeft.setImageDrawable(ViewUtils.getDrawableWithColor(net.syravo.R.drawable.ic_40_dog, mainLight, this));
            }

            // Gradient
            {
                // The gradient color is an ARGB int from the Color value rather than a resource,
                // so it is formatted inline instead of through getHexColor. substring(2) drops the
                // two alpha digits in the same way.
                gradientLeft.setBackgroundColor(color.getGradientColor(this));
                gradientLeft.setTextColor(getColor(mainLight));
                int gradientColor = color.getGradientColor(this);
                gradientLeft.setText("Gradient - " + "#" + Integer.toHexString(gradientColor).substring(2));
            }

            // Row right
            layoutRight.setBackgroundColor(getColor(net.syravo.R.color.background_element));

            // Main dark
            {
                // The right half repeats the left half's samples exactly; only the background
                // behind them differs.
                textSmallRight.setTextColor(getColor(mainDark));
                textSmallRight.setText("Small - " + getHexColor(mainDark));
            }
            {
                textCardRight.setTextColor(getColor(mainDark));
                textCardRight.setText("Card - " + getHexColor(mainDark));
            }

            // Row main button
            {
                buttonRight.setColorRes(mainGradient);
                buttonRight.setTextColorRes(mainLight);
                buttonRight.setText(String.valueOf(getHexColor(mainGradient)) + " - " + getHexColor(mainLight));
            }

            // Mood icon
            {
                MoodIcon moodIcon = MoodIcon.SMILING_FACE_WITH_OPEN_MOUTH_AND_CLOSED_EYES_2;

                moodNormalRight.setImageDrawable(ViewUtils.getTintedDrawable(
                        net.syravo.R.drawable.smiling_face_with_open_mouth_and_closed_eyes_2_white,
                        getColor(mainGradient), this));
                moodPressedRight.setImageDrawable(moodIcon.getIconDrawable(this, getColor(mainGradient)));
            }

            // Background icon tint
            {
                iconBackgroundRight.setBackground(new ColorDrawable(getColor(mainGradient)));
                iconRight.setImageDrawable(ViewUtils.getDrawableWithColor(net.syravo.R.drawable.ic_40_dog, mainLight, this));
            }

            // Gradient
            {
                // Same gradient sample as the left half, drawn on the background_element surface.
                gradientRight.setBackgroundColor(color.getGradientColor(this));
                gradientRight.setTextColor(getColor(mainLight));
                int gradientColor = color.getGradientColor(this);
                gradientRight.setText("Gradient - " + "#" + Integer.toHexString(gradientColor).substring(2));
            }
        }
    }

    @Override
    public final void onResume() {
        // Re-reads dark mode on every resume so the switch matches a mode change made while the
        // screen was in the background. setChecked invokes the change listener only when the
        // checked state actually changes.
        super.onResume();

        ((DebugColorsUiElementsBinding) binding).switchColorMode.setChecked(ThemeUtils.isDarkMode(this));
    }

    /**
     * Resolves the resource to an ARGB int and drops the alpha byte. For example, 0xFF3366CC gives
     * "ff3366cc" from toHexString, "3366cc" after substring(2), and "#3366cc" as the result.
     */
    public final String getHexColor(int colorRes) {
        return "#" + Integer.toHexString(getColor(colorRes)).substring(2);
    }
}
