package unnamed;

/**
 * Makes the title or the body text of a predefined writing template (PredefinedWritingTemplate).
 */
public interface TextGenerator {
}
