/*
 * Inflates the yearly report screen and checks its eight required children in one loop before
 * building the binding. If an id is missing, ErrorReporter.fail names it and inflate returns null.
 * The views found are cast by their index in the ids array. The title block and report content are
 * wrapped in their own bindings, which look up their inner views without checks.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.ScrollViewWithScrollListener;
import net.syravo.views.custom.HeaderView;

import unnamed.ErrorReporter;
import unnamed.ViewFinder;

/**
 * Binding of activity_yearly_report_2: full and sticky headers, the title block, the report
 * content, the achievement button and the share card.
 */
public final class YearlyReportBinding implements ViewBinding {
    public final RelativeLayout root;
    public final HeaderView header;
    public final HeaderView stickyHeader;
    public final LinearLayout stickyHeaderLayout;
    public final ScrollViewWithScrollListener scrollView;
    public final TitleLayoutBinding titleLayout;
    public final ReportContentBinding reportContent;
    public final ImageView achievementButton;
    public final View shareCard;

    public YearlyReportBinding(RelativeLayout root, HeaderView header, HeaderView stickyHeader, LinearLayout stickyHeaderLayout,
                               ScrollViewWithScrollListener scrollView, TitleLayoutBinding titleLayout,
                               ReportContentBinding reportContent, ImageView achievementButton, View shareCard) {
        this.root = root;
        this.header = header;
        this.stickyHeader = stickyHeader;
        this.stickyHeaderLayout = stickyHeaderLayout;
        this.scrollView = scrollView;
        this.titleLayout = titleLayout;
        this.reportContent = reportContent;
        this.achievementButton = achievementButton;
        this.shareCard = shareCard;
    }

    public static YearlyReportBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_yearly_report_2, null, false);
        // The position of each id is the index its view is read from below, so the ids and the
        // constructor arguments must be changed together.
        int[] ids = {R.id.header, R.id.sticky_header, R.id.sticky_header_layout, R.id.scroll_view, R.id.title_layout,
                R.id.report_content, R.id.achievement_button, R.id.share_card};
        View[] views = new View[ids.length];
        // Stops at the first missing view. For example, if scroll_view is missing, the message
        // names it and title_layout is never looked up.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
                return null;
            }
        }
        // The casts assume each id's element type. views[4] and views[5] are wrapped rather than
        // cast, and views[7] stays a plain View.
        return new YearlyReportBinding((RelativeLayout) view, (HeaderView) views[0], (HeaderView) views[1], (LinearLayout) views[2],
                (ScrollViewWithScrollListener) views[3], TitleLayoutBinding.bind(views[4]), ReportContentBinding.bind(views[5]),
                (ImageView) views[6], views[7]);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The report's title block. */
    public static final class TitleLayoutBinding {
        public final View root;
        public final android.widget.TextView textTitle;

        public TitleLayoutBinding(View root, android.widget.TextView textTitle) {
            this.root = root;
            this.textTitle = textTitle;
        }

        public static TitleLayoutBinding bind(View view) {
            // text_title is looked up without a check, so textTitle is null if the block lacks it.
            return new TitleLayoutBinding(view, view.findViewById(R.id.text_title));
        }
    }
}
