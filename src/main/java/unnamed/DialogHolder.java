/*
 * Untyped holder: arg0 comes from the constructor, and activity and the dialog fields stay null
 * until assigned.
 */
package unnamed;

public class DialogHolder {
    public Object arg0;

    public DialogHolder(Object arg0) {
        this.arg0 = arg0;
    }
    public Object activity;
    public Object mainDialog;
    public Object secondaryDialog;
    public Object extraDialog;
    public Object primaryDialog;
}
