/*
 * run writes the copied list in its own order, and loadOrder parses it back, sorts it by order and
 * appends the missing colours. Both use the same string preference.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.common.Color;

/**
 * Saves the manual colour order: "colorId:order" pairs, comma separated, in the COLORS_ORDER
 * preference. loadOrder reads it back, every tag colour in order (colours not saved yet last).
 */
public class SaveColorOrderTask implements Runnable {
    public static final PrefKey<String> COLORS_ORDER = new PrefKey<>("COLORS_ORDER", String.class, "");

    public final List<ColorModel> colors;

    public SaveColorOrderTask(List colors) {
        // The list is copied here, so changes the caller makes to its list after construction do
        // not change what run saves.
        this.colors = new ArrayList<>(colors);
    }

    @Override
    public void run() {
        StringBuilder value = new StringBuilder();
        for (ColorModel model : colors) {
            if (value.length() > 0) {
                value.append(',');
            }
            // For example, colour 3 with order 1 followed by colour 5 with order 2 is saved as
            // "3:1,5:2".
            value.append(model.colorId).append(':').append(model.order);
        }
        Prefs.put(COLORS_ORDER, value.toString());
    }

    public static List<ColorModel> loadOrder() {
        List<ColorModel> ordered = new ArrayList<>();
        String stored = Prefs.get(COLORS_ORDER);
        List<Integer> seen = new ArrayList<>();
        if (stored != null && !stored.isEmpty()) {
            for (String pair : stored.split(",")) {
                String[] parts = pair.split(":");
                int colorId = Integer.parseInt(parts[0]);
                ordered.add(new ColorModel(colorId, Integer.parseInt(parts[1])));
                seen.add(colorId);
            }
        }
        // Pairs are sorted by their stored order, not by their position in the string.
        Collections.sort(ordered, (a, b) -> Integer.compare(a.order, b.order));
        for (Color color : Color.values()) {
            if (!seen.contains(color.code)) {
                // Each missing colour gets the next order after the current size: with two saved
                // colours, the first missing one gets 3. With nothing saved, the colours get
                // orders 1, 2, 3 and so on, in Color.values() order.
                ordered.add(new ColorModel(color.code, ordered.size() + 1));
            }
        }
        return ordered;
    }
}
