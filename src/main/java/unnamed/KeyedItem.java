package unnamed;

/**
 * A choice with a display name and a stable int key (the PDF export options).
 */
public interface KeyedItem extends NamedItem {

    int getKey();
}
