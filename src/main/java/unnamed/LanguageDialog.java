package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A language selector row: shows the current language and, when tapped, asks its listener to
 * open the language choice.
 */
public class LanguageDialog {

    /** What the selector shows: the language's title. */
    public static class LanguageDialogItem {
        public final String title;

        public LanguageDialogItem(String title) {
            this.title = title;
        }
    }

    private final Runnable onClick;
    private View view;

    public LanguageDialog(Runnable onClick) {
        this.onClick = onClick;
    }

    public void attach(View view) {
        this.view = view;
        view.setOnClickListener(v -> onClick.run());
    }

    public void setItem(LanguageDialogItem item) {
        if (view instanceof TextView) {
            ((TextView) view).setText(item.title);
        }
    }
}
