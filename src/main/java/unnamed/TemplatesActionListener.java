package unnamed;

import android.content.Intent;
import android.view.View;

import net.syravo.activities.EditWritingTemplateActivity;
import net.syravo.activities.WritingTemplatesActivity;
import net.syravo.data.templates.WritingTemplate;
import net.syravo.util.PremiumScreenLauncher;

/**
 * The templates screen's button: 0 (premium) opens the editor on a new template, 1 (no premium)
 * opens the subscription screen.
 */
public class TemplatesActionListener implements View.OnClickListener {
    public final WritingTemplatesActivity activity;
    public final int kind;

    public TemplatesActionListener(WritingTemplatesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            openEditor(activity, new WritingTemplate(WritingTemplate.NOT_SET, null, "", ""));
        } else {
            PremiumScreenLauncher.openSubscriptionScreen(activity, "writing_templates");
        }
    }

    /** Opens the template editor on the template, which is remembered as the selected one. */
    public static void openEditor(WritingTemplatesActivity activity, WritingTemplate template) {
        activity.selectedTemplate = template;
        Intent intent = new Intent(activity, EditWritingTemplateActivity.class);
        intent.putExtra("TEMPLATE", ParcelHelper.wrap(template));
        activity.activityLauncher.launch(intent);
    }
}
