package unnamed;

/**
 * A sample entry of the On This Day debug screen: the years ago it lies, its number of photos, its
 * note text and its note title (either may be null).
 */
public class TileEntry {
    public final int yearsAgo;
    public final int photoCount;
    public final String text;
    public final String title;

    public TileEntry(int yearsAgo, int photoCount, String text, String title) {
        this.yearsAgo = yearsAgo;
        this.photoCount = photoCount;
        this.text = text;
        this.title = title;
    }

    public static TileEntry of(int yearsAgo, int photoCount, String text) {
        return new TileEntry(yearsAgo, photoCount, text, null);
    }
}
