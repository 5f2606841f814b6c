package unnamed;

/** The module that holds how the app is locked (see PinLockStateManager). */
public interface PinLockManagerHolder {
}
