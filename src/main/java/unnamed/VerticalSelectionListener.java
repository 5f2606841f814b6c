package unnamed;

/**
 * Told which item the user tapped in a SelectorViewVertical.
 */
public interface VerticalSelectionListener {

    void onItemSelected(SelectableItem item);
}
