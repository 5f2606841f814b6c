/*
 * Binds layout_yearly_report_thanks by finding its four required child views one after another.
 * All four are needed to build the binding. If any one is missing, the failure is reported through
 * ErrorReporter with the id of the first missing view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding of layout_yearly_report_thanks: the closing picture, the achievement and the close button.
 */
public class ThanksLayoutBinding implements ViewBinding {
    public final View root;
    public final ImageView image;
    public final ImageView imageAchievement;
    public final TextView textAchievement;
    public final TextView buttonClose;

    public ThanksLayoutBinding(View root, ImageView image, ImageView imageAchievement, TextView textAchievement, TextView buttonClose) {
        this.root = root;
        this.image = image;
        this.imageAchievement = imageAchievement;
        this.textAchievement = textAchievement;
        this.buttonClose = buttonClose;
    }

    public static ThanksLayoutBinding bind(View view) {
        // missingId always holds the id being looked for next, so on failure it names the first
        // view that was not found.
        int missingId = R.id.image;
        ImageView image = ViewFinder.findChildViewById(view, R.id.image);
        if (image != null) {
            // Example: if image is found but image_achievement is not, missingId has already moved
            // to image_achievement, and that id is the one reported.
            missingId = R.id.image_achievement;
            ImageView imageAchievement = ViewFinder.findChildViewById(view, R.id.image_achievement);
            if (imageAchievement != null) {
                missingId = R.id.text_achievement;
                TextView textAchievement = ViewFinder.findChildViewById(view, R.id.text_achievement);
                if (textAchievement != null) {
                    missingId = R.id.button_close;
                    TextView buttonClose = ViewFinder.findChildViewById(view, R.id.button_close);
                    if (buttonClose != null) {
                        return new ThanksLayoutBinding(view, image, imageAchievement, textAchievement, buttonClose);
                    }
                }
            }
        }
        // bind returns null whenever ErrorReporter.fail returns, so callers cannot assume the
        // result is non-null.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
