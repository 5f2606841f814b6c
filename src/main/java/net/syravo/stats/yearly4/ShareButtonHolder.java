/*
 * Wraps a card's share button for the sharing code. Clicks go to the button view, and getView
 * returns the inner shareable_view rather than the root passed in. A progress spinner, tinted
 * white and hidden at first, replaces the label while sharing runs.
 */
package net.syravo.stats.yearly4;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.util.ColorHelper;
import net.syravo.views.stats.common.CollapsibleView;

public class ShareButtonHolder implements CollapsibleView {

    private View shareableView;

    private View buttonView;
    private TextView buttonLabel;
    private ProgressBar progressBar;
    private View shareable;

    public ShareButtonHolder(View shareableView) {
        this.shareableView = shareableView;

        this.buttonView = shareableView.findViewById(R.id.button_view);

        this.buttonLabel = buttonView.findViewById(R.id.text);

        this.progressBar = shareableView.findViewById(R.id.share_progress);
        ColorHelper.tintView(progressBar, R.color.white);

        this.progressBar.setVisibility(View.GONE);
        this.shareable = shareableView.findViewById(R.id.shareable_view);
    }

    @Override
    public View getView() {
        return shareable;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.buttonView.setOnClickListener(onClickListener);
    }

    /**
     * True means sharing is in progress: the button stops taking clicks, its label is cleared and
     * the spinner shows. False restores the label and hides the spinner.
     */
    @Override
    public void setClickable(boolean isInProgress) {
        buttonView.setClickable(!isInProgress);

        this.buttonLabel.setText(isInProgress ? "" : shareableView.getContext().getString(R.string.share_verb));
        this.progressBar.setVisibility(isInProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reset() {
        // Nothing to reset in share button
    }
}
