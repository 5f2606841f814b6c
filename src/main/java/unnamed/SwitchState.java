package unnamed;

/**
 * The checked state a switch should show.
 */
public final class SwitchState {

    public final boolean checked;

    public SwitchState(Boolean checked) {
        this.checked = checked != null && checked;
    }
}
