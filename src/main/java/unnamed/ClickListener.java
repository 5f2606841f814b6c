package unnamed;

import android.view.View;

public class ClickListener implements View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public ClickListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onClick(View view) {
        if (arg0 instanceof net.syravo.activities.EditWritingTemplateActivity) {
            onTemplateEditorClick((net.syravo.activities.EditWritingTemplateActivity) arg0, (Integer) arg1);
            return;
        }
        if (arg1 instanceof View.OnClickListener && !(arg1 instanceof android.app.Activity)) {
            // 4: an onboarding button passes the tap on to the listener its caller set.
            ((View.OnClickListener) arg1).onClick(view);
        }
    }

    /**
     * The template editor: 0, 1, 6, 7 (premium overlays and button without premium) open the
     * subscription screen, 2 sends the template request, 4 deletes the template, 8 focuses the text.
     */
    private static void onTemplateEditorClick(net.syravo.activities.EditWritingTemplateActivity activity, int kind) {
        switch (kind) {
            case 0:
            case 1:
            case 6:
            case 7:
                net.syravo.util.PremiumScreenLauncher.openSubscriptionScreen(activity, "edit_writing_template");
                break;
            case 2:
                activity.launchRequest();
                break;
            case 4:
                net.syravo.data.templates.WritingTemplate template = activity.template;
                TaskRunner.runAsync((Runnable) () -> net.syravo.data.templates.WritingTemplateStore.delete(template),
                        (CompletionCallback) () -> {
                            activity.setResult(android.app.Activity.RESULT_OK);
                            activity.finish();
                        });
                break;
            case 8:
                activity.binding().editor.focusEditor();
                break;
            default:
                break;
        }
    }
}
