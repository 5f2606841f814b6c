package unnamed;

/** Which extra buttons a rich-text toolbar shows besides the formatting ones. */
public class ToolbarConfig {
    public final boolean showTemplates;
    public final boolean showSave;
    public final boolean showKeyboardToggle;

    public ToolbarConfig(boolean showTemplates, boolean showSave, boolean showKeyboardToggle) {
        this.showTemplates = showTemplates;
        this.showSave = showSave;
        this.showKeyboardToggle = showKeyboardToggle;
    }
}
