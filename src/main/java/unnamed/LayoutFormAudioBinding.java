/*
 * Looks up the audio button and its label under the given view and wraps them. If either is
 * absent, it reports the missing resource name through ErrorReporter and returns null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Binding of layout_form_audio: the voice memo bar of the entry form, its button and its label.
 */
public final class LayoutFormAudioBinding implements ViewBinding {
    public final View root;
    public final ImageView audioButton;
    public final TextView audioText;

    public LayoutFormAudioBinding(View root, ImageView audioButton, TextView audioText) {
        this.root = root;
        this.audioButton = audioButton;
        this.audioText = audioText;
    }

    public static LayoutFormAudioBinding bind(View view) {
        // missingId always holds the id being looked up, so the error names the first view not
        // found: the button if it is absent, otherwise the label.
        int missingId = R.id.audio_button;
        ImageView audioButton = ViewFinder.findChildViewById(view, R.id.audio_button);
        if (audioButton != null) {
            missingId = R.id.audio_text;
            TextView audioText = ViewFinder.findChildViewById(view, R.id.audio_text);
            if (audioText != null) {
                return new LayoutFormAudioBinding(view, audioButton, audioText);
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
