package unnamed;

/** The edit-mode buttons of the share entry screen; EMPTY hides them (read mode). */
public class ShareOptions {
    public static final ShareOptions EMPTY = new ShareOptions();

    public boolean canUndo;
}
