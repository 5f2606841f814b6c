/*
 * Holds the debug on-this-day screen's views as typed fields: the header and many RelativeLayout
 * rows, set once by the constructor. getRoot returns the outer RelativeLayout for use as the
 * screen's content.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;

/** The views of activity_debug_on_this_day. */
public class DebugOnThisDayBinding implements ViewBinding {

    public final RelativeLayout root;
    public final HeaderView header;
    public final RelativeLayout itemA1;
    public final RelativeLayout itemA1Long;
    public final RelativeLayout itemA1Rich;
    public final RelativeLayout itemA1Title;
    public final RelativeLayout itemA2;
    public final RelativeLayout itemA3;
    public final RelativeLayout itemA4;
    public final RelativeLayout itemB1;
    public final RelativeLayout itemB2;
    public final RelativeLayout itemB3;
    public final RelativeLayout itemB4;
    public final RelativeLayout itemB5;
    public final RelativeLayout itemC1;
    public final RelativeLayout itemC2;
    public final RelativeLayout itemD1;
    public final RelativeLayout itemDetailRich;
    public final RelativeLayout itemE1;
    public final RelativeLayout itemF1;
    public final RelativeLayout itemF2;
    public final RelativeLayout itemG1;
    public final RelativeLayout itemG2;
    public final RelativeLayout itemG3;
    public final RelativeLayout itemG4;

    /**
     * Apart from header, every parameter is a RelativeLayout, so only the parameter order binds
     * each row to its field. Two swapped arguments compile without any warning, and the rows then
     * show or trigger each other's items. Keep the argument order exactly as the fields are
     * declared when adding or removing a row. The constructor stores each argument as given, with
     * no null check, so a missing view surfaces only when a field is first used.
     */
    public DebugOnThisDayBinding(RelativeLayout root, HeaderView header, RelativeLayout itemA1, RelativeLayout itemA1Long, RelativeLayout itemA1Rich, RelativeLayout itemA1Title, RelativeLayout itemA2, RelativeLayout itemA3, RelativeLayout itemA4, RelativeLayout itemB1, RelativeLayout itemB2, RelativeLayout itemB3, RelativeLayout itemB4, RelativeLayout itemB5, RelativeLayout itemC1, RelativeLayout itemC2, RelativeLayout itemD1, RelativeLayout itemDetailRich, RelativeLayout itemE1, RelativeLayout itemF1, RelativeLayout itemF2, RelativeLayout itemG1, RelativeLayout itemG2, RelativeLayout itemG3, RelativeLayout itemG4) {
        this.root = root;
        this.header = header;
        this.itemA1 = itemA1;
        this.itemA1Long = itemA1Long;
        this.itemA1Rich = itemA1Rich;
        this.itemA1Title = itemA1Title;
        this.itemA2 = itemA2;
        this.itemA3 = itemA3;
        this.itemA4 = itemA4;
        this.itemB1 = itemB1;
        this.itemB2 = itemB2;
        this.itemB3 = itemB3;
        this.itemB4 = itemB4;
        this.itemB5 = itemB5;
        this.itemC1 = itemC1;
        this.itemC2 = itemC2;
        this.itemD1 = itemD1;
        this.itemDetailRich = itemDetailRich;
        this.itemE1 = itemE1;
        this.itemF1 = itemF1;
        this.itemF2 = itemF2;
        this.itemG1 = itemG1;
        this.itemG2 = itemG2;
        this.itemG3 = itemG3;
        this.itemG4 = itemG4;
    }

    /**
     * Returns the root that was passed in; the item rows are reached through their own fields.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
