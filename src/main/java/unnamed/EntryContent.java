package unnamed;

/**
 * The content part of a sample entry: its id, key and photo.
 */
public class EntryContent {
    public long id;
    public long key;
    public Photo photo;
}
