package unnamed;

/**
 * Text of a predefined writing template, picked by its index in the second set.
 */
public class ExtraTemplateTextGenerators implements TextGenerator {

    public final int index;

    public ExtraTemplateTextGenerators(int index) {
        this.index = index;
    }
}
