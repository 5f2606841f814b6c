package unnamed;

import android.view.View;

public class HeaderBinding2 {
    public Object arg0;
    public Object arg1;
    public Object arg2;
    /** The title of a page header built as (root, title, index). */
    public android.widget.TextView title;

    public HeaderBinding2(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        if (arg1 instanceof android.widget.TextView) {
            this.title = (android.widget.TextView) arg1;
        }
    }

    /** A section header: the view is its title, or holds it as R.id.title. */
    @SuppressWarnings("unchecked")
    public static <R> R bind(View arg0) {
        View title = arg0 instanceof android.widget.TextView ? arg0 : arg0.findViewById(net.syravo.R.id.title);
        return (R) new HeaderBinding2(arg0, title, 0);
    }
}
