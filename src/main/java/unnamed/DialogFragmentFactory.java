package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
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
            // In the order set on the colour order screen when it sorts manually. Without premium
            // only the first five colours are offered.
            List<Color> order = new ArrayList<>(Arrays.asList(Color.values()));
            if (Prefs.get(Prefs.SORT_COLORS_MANUALLY)) {
                order.clear();
                for (ColorModel model : SaveColorOrderTask.loadOrder()) {
                    order.add(Color.fromCode(model.colorId));
                }
            }
            List<Color> colors = new ArrayList<>();
            for (Color color : order) {
                if (color != null && (args.canUseAllColors || color.ordinal() < 5)) {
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
