package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** Formats a note's stored (HTML) text for display. */
public final class DateHelper {

    private DateHelper() {
    }

    public static CharSequence formatNote(Context context, String note, Object style) {
        return TextUtils.isEmpty(note) ? "" : DateFormatter.fromHtml(note);
    }
}
