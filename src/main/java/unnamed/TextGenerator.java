package unnamed;

import android.content.Context;

/**
 * Makes the title or the body text of a predefined writing template (PredefinedWritingTemplate).
 */
public interface TextGenerator {
    String getText(Context context);
}
