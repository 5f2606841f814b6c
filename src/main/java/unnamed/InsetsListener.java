package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import net.syravo.activities.StartFreeTrialWizardActivity;

/**
 * Keeps the free-trial wizard clear of the system bars: the controls get the status bar as top
 * padding, the space under the button grows by the navigation bar, and on phones the offer
 * picture's bottom margin grows by the status bar. The base sizes are the layout's own.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final StartFreeTrialWizardActivity activity;
    public final int spaceHeight;
    public final boolean isTablet;
    public final int pictureBottomMargin;

    public InsetsListener(StartFreeTrialWizardActivity activity, int spaceHeight, boolean isTablet, int pictureBottomMargin) {
        this.activity = activity;
        this.spaceHeight = spaceHeight;
        this.isTablet = isTablet;
        this.pictureBottomMargin = pictureBottomMargin;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        StartFreeTrialWizardBinding binding = (StartFreeTrialWizardBinding) activity.binding;
        binding.controlsLayout.applyInsets(new InsetsSnapshot(bars.top, bars.bottom));

        ViewGroup.LayoutParams spaceParams = binding.spaceBelowButton.getLayoutParams();
        spaceParams.height = spaceHeight + bars.bottom;
        binding.spaceBelowButton.setLayoutParams(spaceParams);

        if (!isTablet) {
            ImageView picture = (ImageView) binding.offerPage.picture;
            ViewGroup.MarginLayoutParams pictureParams = (ViewGroup.MarginLayoutParams) picture.getLayoutParams();
            pictureParams.bottomMargin = pictureBottomMargin + bars.top;
            picture.setLayoutParams(pictureParams);
        }
        return insets;
    }
}
