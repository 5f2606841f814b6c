package unnamed;

import java.util.concurrent.Callable;

import net.syravo.data.templates.WritingTemplateStore;

/** A read done off the main thread: 3 loads the writing templates. */
public class BackgroundTask implements Callable<Object> {
    public final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() {
        return WritingTemplateStore.getAll();
    }
}
