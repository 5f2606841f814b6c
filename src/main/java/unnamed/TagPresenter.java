package unnamed;

/** Hands a tag created on the new-tag screens back to the screen that asked for it. */
public interface TagPresenter {
}
