package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

import net.syravo.data.templates.WritingTemplate;
import net.syravo.data.templates.WritingTemplateStore;

/** Saves changed writing templates off the main thread; the result is the templates given. */
public class UpdateTemplatesTask implements Callable<Object> {
    public final List<WritingTemplate> templates;

    public UpdateTemplatesTask(List<WritingTemplate> templates, int kind) {
        this.templates = templates;
    }

    @Override
    public Object call() {
        WritingTemplateStore.update(templates);
        return templates;
    }
}
