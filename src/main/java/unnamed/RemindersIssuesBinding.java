/*
 * Keeps the issues screen's views as fields, set once by the constructor, and returns the
 * RelativeLayout root to meet the ViewBinding contract.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.InsetAwareLinearLayout;
import net.syravo.views.insets.ScrollContainerLinearLayout;

/**
 * Views of the reminder issues screen (activity_reminders_issues).
 */
public class RemindersIssuesBinding implements ViewBinding {

    public final RelativeLayout root;
    public final ScrollContainerLinearLayout container;
    public final HeaderView header;
    /**
     * The FAQ block is kept as its layout plus two text views, so its text and its emoji can be
     * set separately.
     */
    public final InsetAwareLinearLayout layoutFaq;
    public final TextView textFaq;
    public final TextView textFaqEmoji;

    public RemindersIssuesBinding(RelativeLayout root, ScrollContainerLinearLayout container, HeaderView header,
                                  InsetAwareLinearLayout layoutFaq, TextView textFaq, TextView textFaqEmoji) {
        this.root = root;
        this.container = container;
        this.header = header;
        this.layoutFaq = layoutFaq;
        this.textFaq = textFaq;
        this.textFaqEmoji = textFaqEmoji;
    }

    /**
     * Declared as returning View here, so callers who need the RelativeLayout read the root field
     * instead.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
