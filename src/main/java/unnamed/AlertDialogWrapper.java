package unnamed;

public class AlertDialogWrapper {
    public Object arg0;

    public AlertDialogWrapper(Object arg0) {
        this.arg0 = arg0;
    }

    public boolean isShowing() {
        return false;
    }

    public void dismiss() {
    }

    public void setMessage(String arg0) {
    }

    public <R> R show() {
        return null;
    }
}
