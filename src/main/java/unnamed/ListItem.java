package unnamed;

/** One picture of the share entry pictures row: an entry photo (item) or a picture resource (itemId). */
public class ListItem {
    public MoodInfo item;
    public int itemId;
    public boolean selected;
    public int color;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ListItem)) {
            return false;
        }
        ListItem other = (ListItem) o;
        return itemId == other.itemId && selected == other.selected && color == other.color
                && java.util.Objects.equals(item, other.item);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(item, itemId, selected, color);
    }
}
