/*
 * Binds one palette row: a radio button, a swatch preview, the palette name or a premium badge in
 * its place, and a switch icon that reverses the palette's color order. Clicking the row, or
 * reversing the palette of the selected row, goes through onPaletteClicked. That method opens the
 * premium prompt when the badge is showing and otherwise hands the palette to the
 * PaletteSelectionListener. PaletteRowList sets selection and lock state through setSelected and
 * setPremiumLocked.
 */
package net.syravo.ui.colors;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.activities.ChangeColorsActivity;
import net.syravo.theme.ColorPalette;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.util.ResourceUtils;
import net.syravo.views.custom.PremiumTag;

public class PaletteRow {
    private ColorPalette palette;

    private RadioButton radioButton;
    private PaletteColorPreview colorPreview;
    private TextView nameText;
    private PremiumTag premiumTag;

    private Context context;

    private PaletteRowList.PaletteSelectionListener listener;
    private ChangeColorsActivity.MessageListener premiumCallback;

    public PaletteRow(View rootView, final ColorPalette colorPalette, PaletteRowList.PaletteSelectionListener listener, ChangeColorsActivity.MessageListener premiumCallback) {
        context = rootView.getContext();
        radioButton = (RadioButton) rootView.findViewById(R.id.radio_button);
        colorPreview = new PaletteColorPreview(rootView.findViewById(R.id.color_palette_view));
        colorPreview.bindPalette(colorPalette);

        nameText = (TextView) rootView.findViewById(R.id.name);
        nameText.setText(rootView.getResources().getString(colorPalette.getNameRes()));

        premiumTag = (PremiumTag) rootView.findViewById(R.id.premium_badge);

        ImageView switchImage = (ImageView) rootView.findViewById(R.id.switch_image);
        switchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reversing changes the palette object and redraws the preview at once. It is
                // applied only if this row is selected; an unselected row just shows the new order
                // until it is picked.
                colorPalette.toggleReversed();
                colorPreview.bindPalette(colorPalette);

                if (radioButton.isChecked()) {
                    onPaletteClicked(colorPalette);
                    AppLogger.logInfo("color_palette_reversed");
                }
            }
        });
        ColorHelper.tintViewAsIcon(switchImage);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged on every row click, even when the palette is locked and the
                // premium prompt opens instead.
                onPaletteClicked(colorPalette);
                ExtrasBuilder extras = new ExtrasBuilder();
                extras.putString("palette_name", colorPalette.getCodeName());
                AppLogger.logEvent("color_palette_changed", extras.getBundle());
            }
        });

        // These fields are assigned after the click handlers are registered, which is enough
        // because the handlers read them only when clicked.
        this.palette = colorPalette;
        this.listener = listener;
        this.premiumCallback = premiumCallback;
    }

    /**
     * The visible premium badge serves as the lock flag and is set by setPremiumLocked. A locked
     * row with no premiumCallback falls through to the listener.
     */
    private void onPaletteClicked(ColorPalette colorPalette) {
        if (premiumTag.getVisibility() == View.VISIBLE && premiumCallback != null) {
            premiumCallback.onPremiumClicked("change_colors");
        } else if (listener != null) {
            listener.onPaletteSelected(colorPalette);
        }
    }

    public ColorPalette getPalette() {
        return palette;
    }

    public void setSelected(boolean isSelected) {
        radioButton.setChecked(isSelected);
    }

    public void setPremiumLocked(boolean isLocked) {
        nameText.setVisibility(isLocked ? View.GONE : View.VISIBLE);
        premiumTag.setVisibility(isLocked ? View.VISIBLE : View.GONE);

        if(isLocked) {
            // The badge takes the current palette's primary color, not the color of this row's
            // palette.
            premiumTag.setColor(ResourceUtils.getColor(context, ColorPalette.getCurrent().getPrimaryColor()));
        }
    }
}
