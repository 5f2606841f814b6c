package unnamed;

import android.content.Context;

import net.syravo.R;

/**
 * Text of a predefined writing template, picked by its index in the second set.
 */
public class ExtraTemplateTextGenerators implements TextGenerator {

    public final int index;

    public ExtraTemplateTextGenerators(int index) {
        this.index = index;
    }

    @Override
    public String getText(Context context) {
        return context.getResources().getStringArray(R.array.predefined_template_extra_texts)[index];
    }
}
