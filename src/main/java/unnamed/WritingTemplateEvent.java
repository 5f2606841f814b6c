package unnamed;

/** A request about a writing template sent by the user: where from, and the template's title and text. */
public class WritingTemplateEvent {
    public final String source;
    public final String title;
    public final String body;

    public WritingTemplateEvent(String source, String title, String body) {
        this.source = source;
        this.title = title;
        this.body = body;
    }
}
