/*
 * Holds the views of activity_on_this_day_viewer as handed to the constructor: the header, the
 * pager that shows the memories, and a bottom bar with share and show-entry rows.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.InsetAwareLinearLayout;

/** Views of activity_on_this_day_viewer. */
public final class OnThisDayViewerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final HeaderView header;
    public final ImageView iconJournal;
    public final ImageView iconShare;
    public final InsetAwareLinearLayout layoutBottom;
    public final LinearLayout layoutShare;
    public final LinearLayout layoutShowEntry;
    public final ViewPager2 viewPager;

    /**
     * Fields are set by position; layoutShare and layoutShowEntry are both LinearLayout, so
     * swapping them compiles without complaint.
     */
    public OnThisDayViewerBinding(RelativeLayout rootView, HeaderView header, ImageView iconJournal, ImageView iconShare,
                                  InsetAwareLinearLayout layoutBottom, LinearLayout layoutShare, LinearLayout layoutShowEntry,
                                  ViewPager2 viewPager) {
        this.rootView = rootView;
        this.header = header;
        this.iconJournal = iconJournal;
        this.iconShare = iconShare;
        this.layoutBottom = layoutBottom;
        this.layoutShare = layoutShare;
        this.layoutShowEntry = layoutShowEntry;
        this.viewPager = viewPager;
    }

    /**
     * Returns the RelativeLayout passed in as rootView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
