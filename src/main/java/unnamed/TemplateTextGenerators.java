package unnamed;

import android.content.Context;

import net.syravo.R;

/**
 * Text of a predefined writing template, picked by its index.
 */
public class TemplateTextGenerators implements TextGenerator {

    public final int index;

    public TemplateTextGenerators(int index) {
        this.index = index;
    }

    /** Indexes 16 to 29 are the items of predefined_template_texts. */
    @Override
    public String getText(Context context) {
        return context.getResources().getStringArray(R.array.predefined_template_texts)[index - 16];
    }
}
