package unnamed;

public class ScreenPresenter extends ViewPresenter {
    public Object arg0;

    public ScreenPresenter(Object arg0) {
        this.arg0 = arg0;
    }

    public void applyStyle(ButtonStyle arg0) {
    }
    public Object listener;
    public Object switchBinding;

    public void setPaymentModeStyle(Object arg0) {
    }

    public void setLogoData(Object arg0) {
    }
}
