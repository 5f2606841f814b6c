package unnamed;

public class PinResultListener implements OnPhotoClickListener {
    public Object arg0;
    public Object arg1;
    public Object arg2;
    public Object arg3;

    public PinResultListener(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public PinResultListener(Object arg0, Object arg1, Object arg2, Object arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }


    /** 5: the PIN lock setup's new PIN is confirmed: it is stored where the lock reads it, with the chosen lock state (arg2). */
    public void onPinSet(String pin) {
        if (Integer.valueOf(5).equals(arg0) && arg1 instanceof net.syravo.activities.PinLockSetupActivity) {
            net.syravo.presenter.Modules.getInstance().getSettingsModule().setPin(pin);
            ((net.syravo.activities.PinLockSetupActivity) arg1).savePinLockState((net.syravo.data.PinLockState) arg2);
        }
    }

    /** 1: a collage photo was tapped; the collage's listener is told which photo. */
    @Override
    public void onPhotoClicked() {
        if (arg1 instanceof PhotoClickListener && arg2 instanceof net.syravo.photo.PhotoInfo) {
            ((PhotoClickListener) arg1).onPhotoClicked((net.syravo.photo.PhotoInfo) arg2);
        }
    }
}
