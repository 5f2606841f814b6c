package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.syravo.R;
import net.syravo.helpers.MenuGroupHelper$Position;

/**
 * Shapes a menu item by its place in a group: the first item has rounded top corners, the last
 * rounded bottom corners, a single item all four and a middle item none.
 */
public final class MenuItemGroupHelper {

    private MenuItemGroupHelper() {
    }

    public static void applyPositionToBackground(RelativeLayout background, MenuGroupHelper$Position position, LinearLayout text) {
        background.setBackground(createShape(background, position));
    }

    public static void applyPositionToView(View view, MenuGroupHelper$Position position) {
        view.setBackground(createShape(view, position));
        view.setClipToOutline(true);
    }

    private static GradientDrawable createShape(View view, MenuGroupHelper$Position position) {
        float r = view.getResources().getDimension(R.dimen.menu_group_corner_radius);
        boolean roundTop = position == MenuGroupHelper$Position.FIRST || position == MenuGroupHelper$Position.SINGLE;
        boolean roundBottom = position == MenuGroupHelper$Position.LAST || position == MenuGroupHelper$Position.SINGLE;
        float top = roundTop ? r : 0;
        float bottom = roundBottom ? r : 0;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(view.getContext().getColor(R.color.foreground_element));
        shape.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        return shape;
    }
}
