package unnamed;

public class PinDialog {
    public Object contentView;

    public boolean isShowing() {
        return false;
    }

    public void dismiss() {
    }
}
