package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import net.syravo.views.custom.RtfRichEditor;

/**
 * Receives the font CSS built off the main thread and adds it to the rich text editor's page as a
 * style sheet. The variant argument that the caller passes carries nothing more.
 */
public class EditorCallback implements ResultCallback {

    private final RtfRichEditor editor;

    public EditorCallback(int variant, RtfRichEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onResult(Object result) {
        if (result instanceof String) {
            String css = (String) result;
            String encoded = Base64.encodeToString(css.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            editor.loadCSS("data:text/css;base64," + encoded);
        }
    }
}
