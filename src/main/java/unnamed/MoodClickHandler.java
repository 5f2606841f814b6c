package unnamed;

/** Called when a MoodView is clicked. */
public interface MoodClickHandler {

    void onClick();
}
