/*
 * Serves as the share control of a card view: it finds the share button and the progress wheel,
 * tints the button as an icon and colours the wheel with the palette's primary colour, then swaps
 * between the two while a share runs.
 */
package net.syravo.views.stats.common;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.syravo.R;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ColorHelper;

public class ShareButtonHolder implements CollapsibleView {

    // Views
    private View rootView;
    private View shareButton;
    private ProgressWheel shareProgress;

    public ShareButtonHolder(View view) {
        this.rootView = view;
        // Init views
        this.shareButton = view.findViewById(R.id.btn_share);
        ColorHelper.tintViewAsIcon(shareButton);
        this.shareProgress = view.findViewById(R.id.share_progress);
        this.shareProgress.setBarColor(ContextCompat.getColor(getView().getContext(), ColorPalette.getCurrent().getPrimaryColor()));
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.shareButton.setOnClickListener(listener);
    }

    @Override
    public void reset() {
        // Only the button is hidden here; the progress wheel keeps whatever visibility it had.
        this.shareButton.setVisibility(View.GONE);
    }

    @Override
    public void setClickable(boolean visibility) {
        // The flag means busy despite its name: true hides the button and shows the wheel, and
        // false restores the button. ShareableStatsCard passes true when a share starts and false
        // one second after it ends.
        this.shareButton.setVisibility(visibility ? View.GONE : View.VISIBLE);
        this.shareProgress.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

}
