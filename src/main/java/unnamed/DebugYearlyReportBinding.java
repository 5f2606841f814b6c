/*
 * Holds the debug yearly report screen's views as typed fields; getRoot returns the outer
 * LinearLayout as the screen's content.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;

/** The views of activity_debug_yearly_report. */
public class DebugYearlyReportBinding implements ViewBinding {

    public final LinearLayout root;
    public final RelativeLayout debugInvokeNotification;
    public final RelativeLayout debugSetYear2024;
    public final RelativeLayout debugSetYear2025;
    public final HeaderView header;

    /**
     * The three RelativeLayout rows share one type, so exchanging two of them compiles and
     * attaches a row's action to the wrong view.
     */
    public DebugYearlyReportBinding(LinearLayout root, RelativeLayout debugInvokeNotification, RelativeLayout debugSetYear2024, RelativeLayout debugSetYear2025, HeaderView header) {
        this.root = root;
        this.debugInvokeNotification = debugInvokeNotification;
        this.debugSetYear2024 = debugSetYear2024;
        this.debugSetYear2025 = debugSetYear2025;
        this.header = header;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
