package unnamed;

/**
 * Told when the monthly report's memories card is opened or one of its photos is tapped.
 */
public interface MemoriesCardListener extends PhotoClickListener {

    void onOpenClicked();
}
