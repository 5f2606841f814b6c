/*
 * Inflates the free-trial intro layout and keeps direct references to its views: the back and
 * continue buttons, the intro and reminder images with their containers, and the title and
 * description texts. Every lookup runs once in the constructor, so callers read fields instead of
 * searching the view tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.custom.RectangleButton;

/**
 * Binding for R.layout.activity_start_free_trial_intro.
 */
public final class StartFreeTrialIntroBinding implements ViewBinding {

    private final View rootView;
    /**
     * Typed only as `View`, so any view class under `back_button` can be assigned without a cast
     * failure.
     */
    public final View backButton;
    public final RectangleButton continueButton;
    public final ImageView introImage;
    public final View introContainer;
    public final ImageView reminderImage;
    public final View reminderContainer;
    public final TextView titleText;
    public final TextView descriptionText;

    /**
     * Nothing is checked here. A missing id leaves its field null, whereas the `nc` bindings
     * report a missing required view.
     */
    private StartFreeTrialIntroBinding(View rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.back_button);
        this.continueButton = rootView.findViewById(R.id.continue_button);
        this.introImage = rootView.findViewById(R.id.intro_image);
        this.introContainer = rootView.findViewById(R.id.intro_container);
        this.reminderImage = rootView.findViewById(R.id.reminder_image);
        this.reminderContainer = rootView.findViewById(R.id.reminder_container);
        this.titleText = rootView.findViewById(R.id.title_text);
        this.descriptionText = rootView.findViewById(R.id.description_text);
    }

    public static StartFreeTrialIntroBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and whoever shows the screen must
        // attach it.
        return new StartFreeTrialIntroBinding(inflater.inflate(R.layout.activity_start_free_trial_intro, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
