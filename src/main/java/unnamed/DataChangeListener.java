package unnamed;

/** A screen that redraws when the data it shows has changed. */
public interface DataChangeListener {

    void refreshData();
}
