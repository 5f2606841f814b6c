package unnamed;

import android.content.Context;

import net.syravo.views.common.Emoji;

/**
 * What an insight shows: an emoji and a text. EMPTY means there is nothing to show.
 */
public final class InsightResult {

    public static final InsightResult EMPTY = new InsightResult(null, null);

    public final Emoji emoji;
    public final Text text;

    public InsightResult(Emoji emoji, Text text) {
        this.emoji = emoji;
        this.text = text;
    }

    /** A string resource with its format arguments, resolved against a context. */
    public static final class Text {
        public final int resId;
        public final Object[] args;

        public Text(int resId, Object... args) {
            this.resId = resId;
            this.args = args;
        }

        public CharSequence resolve(Context context) {
            return context.getString(resId, args);
        }
    }
}
