package unnamed;

public class InsightViewBinding {
    public Object arg0;
    public Object arg1;
    public Object arg2;
    public Object arg3;

    public InsightViewBinding(Object arg0) {
        this.arg0 = arg0;
    }

    public InsightViewBinding(Object arg0, Object arg1, Object arg2, Object arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        if (arg0 instanceof net.syravo.views.custom.InsightView) {
            // 21: the emoji and text views of an InsightView.
            this.emojiView = arg1;
            this.textView = arg2;
        }
    }
    /** The settings state that hides the share entry settings sheet (ShareEntryActivity). */
    public static final InsightViewBinding EMPTY = new InsightViewBinding(0);
    public Object seekBarState;
    public Object palette;
    public Object settings;
    public Object emojiView;
    public Object textView;
}
