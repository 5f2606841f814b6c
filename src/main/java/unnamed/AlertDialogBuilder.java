package unnamed;

import java.util.List;

public class AlertDialogBuilder {
    public Object negativeCallback;
    public Object positiveCallback;
    public Object neutralCallback;
    public Object cancelable;
    public Object title;
    public Object itemListener;
    public Object cancelListener;
    public Object onNegative;
    public Object onPositive;

    public void title(int arg0) {
    }

    public void negativeText(int arg0) {
    }

    public void positiveText(int arg0) {
    }

    public void neutralText(int arg0) {
    }

    public Object show() {
        return null;
    }

    public void setupProgress() {
    }

    public void setItems(List arg0) {
    }

    public void setTitle(int arg0) {
    }

    public void setMessage(int arg0) {
    }

    public void setNegativeButton(int arg0) {
    }

    public void setPositiveButton(int arg0) {
    }

    public Object build() {
        return null;
    }
}
