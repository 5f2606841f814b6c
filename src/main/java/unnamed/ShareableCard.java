package unnamed;

/**
 * A report card with a share button along its bottom edge.
 */
public interface ShareableCard {

    BottomShareButton getBottomShareButton();
}
