package unnamed;

/**
 * Told which item the user tapped in a SelectorView.
 */
public interface SelectionListener2 {

    void onItemSelected(SelectableItem item);
}
