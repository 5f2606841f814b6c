package unnamed;

import net.syravo.common.Color;

/** A user entity shown with a name, an icon and an optional colour of its own, in a given order. */
public interface IconNamed extends Displayable {

    Color getCustomColor();

    int getOrder();
}
