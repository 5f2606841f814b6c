/*
 * Inflates activity_onboarding_welcome_b and looks up its title, name field, language selector,
 * picture and continue button by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding of activity_onboarding_welcome_b.
 */
public final class OnboardingWelcomeBBinding implements ViewBinding {
    public final View root;
    public final LinearLayout container;
    public final TextView textTitle;
    public final EditText editTextName;
    public final TextView languageSelector;
    public final ImageView picture;
    public final LinearLayout buttonContainer;
    public final View buttonContinue;

    /**
     * findViewById returns null for an id the layout lacks, and no check follows, so any of these
     * fields may be null.
     */
    private OnboardingWelcomeBBinding(View root) {
        this.root = root;
        this.container = root.findViewById(R.id.container);
        this.textTitle = root.findViewById(R.id.text_title);
        this.editTextName = root.findViewById(R.id.edit_text_name);
        this.languageSelector = root.findViewById(R.id.language_selector);
        this.picture = root.findViewById(R.id.picture);
        this.buttonContainer = root.findViewById(R.id.button_container);
        this.buttonContinue = root.findViewById(R.id.button_continue);
    }

    /**
     * Inflated without a parent and not attached, so the layout parameters on the root element are
     * not applied; the caller adds the root to its own parent. This is the only way to build the
     * binding, because the constructor is private.
     */
    public static OnboardingWelcomeBBinding inflate(LayoutInflater inflater) {
        return new OnboardingWelcomeBBinding(inflater.inflate(R.layout.activity_onboarding_welcome_b, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
