package unnamed;

/** Called when a TagView is clicked. */
public interface TagClickListener {

    void onClick();
}
