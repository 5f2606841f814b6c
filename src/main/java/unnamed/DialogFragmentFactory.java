package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import net.syravo.common.Color;

/** Builds the colour picker: a list of the tag colours; a picked colour goes to the listener. */
public final class DialogFragmentFactory {

    private DialogFragmentFactory() {
    }

    public static ColorPicker create(ColorPickerArgs args, ColorSelectedListener listener) {
        return new ColorPicker(args, listener);
    }

    public static final class ColorPicker {
        public final ColorPickerArgs args;
        public final ColorSelectedListener listener;

        ColorPicker(ColorPickerArgs args, ColorSelectedListener listener) {
            this.args = args;
            this.listener = listener;
        }

        public void show(Activity activity) {
            // Without premium only the first colours are offered.
            List<Color> colors = new ArrayList<>();
            for (Color color : Color.values()) {
                if (args.canUseAllColors || colors.size() < 5) {
                    colors.add(color);
                }
            }
            String[] names = new String[colors.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = colors.get(i).name();
            }
            new AlertDialog.Builder(activity)
                    .setItems(names, (dialog, which) -> listener.onColorSelected(colors.get(which)))
                    .show();
        }
    }
}
