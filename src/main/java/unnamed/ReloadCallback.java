/*
 * Routes a loaded result to the screen held in arg1. A report screen takes any result and stops
 * there, a templates screen takes only a list, and the result goes nowhere for any other arg1.
 */
package unnamed;

public class ReloadCallback implements ResultCallback {
    public Object arg0;
    public Object arg1;

    public ReloadCallback(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    /** 16: the writing templates are loaded; the templates screen lists them. */
    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object result) {
        // A yearly report's entries are loaded.
        if (arg1 instanceof BaseReportActivity) {
            ((BaseReportActivity) arg1).onDataLoaded(result);
            return;
        }
        // The List check guards the cast below; element types are not checked at runtime, so the
        // list is trusted to hold templates.
        if (arg1 instanceof net.syravo.activities.WritingTemplatesActivity && result instanceof java.util.List) {
            net.syravo.activities.WritingTemplatesActivity activity = (net.syravo.activities.WritingTemplatesActivity) arg1;
            activity.templatesAdapter.setItems((java.util.List<net.syravo.data.templates.WritingTemplate>) result);
            // Called after setItems so the adapter refreshes with the new templates.
            activity.templatesAdapter.notifyDataChanged();
        }
    }

}
