package unnamed;

/** State of the anniversaries switch: DEFAULT is on and fixed (birthdays always have anniversaries). */
public class ScreenData {
    public static final ScreenData DEFAULT = new ScreenData(true, false);

    public boolean isChecked;
    public boolean isEnabled = true;

    public ScreenData() {
    }

    private ScreenData(boolean isChecked, boolean isEnabled) {
        this.isChecked = isChecked;
        this.isEnabled = isEnabled;
    }
}
