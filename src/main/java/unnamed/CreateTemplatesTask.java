package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

import net.syravo.data.templates.WritingTemplate;
import net.syravo.data.templates.WritingTemplateStore;

/** Saves new writing templates off the main thread; the result is the templates as saved (with ids). */
public class CreateTemplatesTask implements Callable<Object> {
    public final List<WritingTemplate> templates;

    public CreateTemplatesTask(int kind, List<WritingTemplate> templates) {
        this.templates = templates;
    }

    @Override
    public Object call() {
        return WritingTemplateStore.create(templates);
    }
}
