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
        if (arg0 instanceof net.syravo.activities.PurchaseThankYouActivity) {
            // The purchase thank-you screen: 1 Close and 0 the cross leave it.
            ((net.syravo.activities.PurchaseThankYouActivity) arg0).handleBack();
            return;
        }
        if (arg0 instanceof net.syravo.activities.EditWritingTemplateActivity) {
            onTemplateEditorClick((net.syravo.activities.EditWritingTemplateActivity) arg0, (Integer) arg1);
            return;
        }
        if (arg0 instanceof net.syravo.activities.MemoryNoteFullScreenActivity) {
            // The memory note: 0 opens the memory's entry, 1 shares its note.
            net.syravo.activities.MemoryNoteFullScreenActivity screen = (net.syravo.activities.MemoryNoteFullScreenActivity) arg0;
            if (Integer.valueOf(1).equals(arg1)) {
                new MemoryClickListener(screen, screen.memoryNoteData, 1).onClick(view);
            } else {
                openEntry(screen, screen.memoryNoteData.getDate());
            }
            return;
        }
        if (arg1 instanceof View.OnClickListener && !(arg1 instanceof android.app.Activity)) {
            // 4: an onboarding button passes the tap on to the listener its caller set.
            ((View.OnClickListener) arg1).onClick(view);
        }
    }

    /** Opens the entry written on the given day in the entry form, as the entries list opens an entry to edit. */
    public static void openEntry(android.app.Activity activity, java.time.LocalDate date) {
        net.syravo.presenter.Modules.getInstance().getEntryModule().loadAllEntries(entries -> {
            for (net.syravo.model.DayEntry entry : entries) {
                if (date.equals(entry.getDate())) {
                    activity.startActivity(new android.content.Intent(activity, net.syravo.activities.FormActivity.class)
                            .putExtra("DAY_ENTRY", entry).putExtra("IS_EDIT_MODE_ENABLED", true)
                            .putExtra("SHOULD_NAVIGATE_BACK_TO_OVERVIEW_ACTIVITY", false));
                    return;
                }
            }
        });
    }

    /**
     * The template editor: 0, 1, 6, 7 (premium overlays and button without premium) open the
     * subscription screen, 2 sends the template request, 3 saves the predefined template's own title
     * and body back (as saveTemplate updates a stored one) and leaves, 4 deletes the template, 8 focuses the text.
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
            case 3:
                net.syravo.data.templates.PredefinedWritingTemplate predefined = activity.template.getPredefinedTemplate();
                TaskRunner.runInBackground(new UpdateTemplatesTask(java.util.Collections.singletonList(activity.template
                        .withTitle(predefined.titleGenerator.getText(activity))
                        .withBody(predefined.bodyGenerator.getText(activity))), 0), new EditTemplateCallback(activity, 6));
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
