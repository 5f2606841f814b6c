/*
 * Holds the header views of three screens, which are told apart only by how many arguments the
 * constructor gets. Each constructor keeps the raw arguments in arg0 to arg4 and also copies some
 * of them into named fields. Any field that the chosen constructor does not set stays null.
 */
package unnamed;

import android.view.View;

public class HeaderBinding {
    public Object arg0;
    public Object arg1;
    public Object arg2;
    public Object arg3;
    public Object arg4;

    public HeaderBinding(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        // The share entry header (ShareEntryActivity): root, cross button, edit text.
        this.buttonCross = arg1 instanceof View ? (View) arg1 : null;
        // As with buttonCross, an argument of the wrong type leaves the field null rather than
        // throwing a cast error.
        this.buttonEdit = arg2 instanceof android.widget.TextView ? (android.widget.TextView) arg2 : null;
    }

    public HeaderBinding(Object arg0, Object arg1, Object arg2, Object arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        // The lifetime premium header (LifetimePremiumActivity): root, "introducing" and "lifetime" texts, 0.
        this.introducing = arg1;
        this.lifetime = arg2;
    }

    public HeaderBinding(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        // The icon picker header (SelectTagIconActivity): root, description, title, icon, 11.
        this.descriptionView = arg1;
        this.titleView = arg2;
        this.iconView = arg3;
    }
    public Object titleView;
    public Object descriptionView;
    public Object iconView;
    public Object introducing;
    public Object lifetime;
    public View buttonCross;
    public android.widget.TextView buttonEdit;

    public static <R> R bind(View arg0) {
        return null;
    }
}
