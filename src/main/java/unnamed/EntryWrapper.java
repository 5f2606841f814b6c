package unnamed;

import java.util.List;

/**
 * A sample entry made of its content and meta, with its extra items.
 */
public class EntryWrapper {
    public final EntryContent content;
    public final EntryMeta meta;
    public final List items;
    public final Object note;
    public final Object audio;

    public EntryWrapper(EntryContent content, EntryMeta meta, List items, Object note, Object audio) {
        this.content = content;
        this.meta = meta;
        this.items = items;
        this.note = note;
        this.audio = audio;
    }
}
