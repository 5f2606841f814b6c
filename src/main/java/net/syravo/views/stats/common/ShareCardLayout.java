/*
 * Gives the same share button and progress behaviour as ShareButtonHolder, but built on
 * CardLayoutHolder, so one object both toggles the no-data view and acts as a card's share holder.
 */
package net.syravo.views.stats.common;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ColorHelper;

public class ShareCardLayout extends CardLayoutHolder implements CollapsibleView {

    // Views
    private View shareButton;
    private ProgressWheel shareProgress;

    public ShareCardLayout(View view) {
        // The superclass constructor looks up the content and no-data views before the share views
        // are found.
        super(view);

        // Init views
        this.shareButton = view.findViewById(R.id.btn_share);
        ColorHelper.tintViewAsIcon(shareButton);
        this.shareProgress = view.findViewById(R.id.share_progress);
        this.shareProgress.setBarColor(ContextCompat.getColor(getView().getContext(), ColorPalette.getCurrent().getPrimaryColor()));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.shareButton.setOnClickListener(listener);
    }

    @Override
    public void reset() {
        this.shareButton.setVisibility(View.GONE);
    }

    @Override
    public void setClickable(boolean visibility) {
        // True means busy: the button is hidden and the progress wheel is shown; false reverses
        // both.
        this.shareButton.setVisibility(visibility ? View.GONE : View.VISIBLE);
        this.shareProgress.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNoDataVisible(boolean visible) {
        super.setNoDataVisible(visible);
        this.shareButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

}
