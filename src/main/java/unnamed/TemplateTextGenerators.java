package unnamed;

/**
 * Text of a predefined writing template, picked by its index.
 */
public class TemplateTextGenerators implements TextGenerator {

    public final int index;

    public TemplateTextGenerators(int index) {
        this.index = index;
    }
}
