package unnamed;

/** Gives a share card controller the activities part (see EditSheetProvider). */
public interface TagsProvider {
}
