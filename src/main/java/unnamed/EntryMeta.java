package unnamed;

import java.time.LocalDateTime;

/**
 * The meta part of a sample entry: its id, the content it belongs to, its time and its edit time.
 */
public class EntryMeta {
    public final long id;
    public final long contentId;
    public final LocalDateTime dateTime;
    public final long modifiedAt;

    public EntryMeta(long id, long contentId, LocalDateTime dateTime, long modifiedAt) {
        this.id = id;
        this.contentId = contentId;
        this.dateTime = dateTime;
        this.modifiedAt = modifiedAt;
    }
}
