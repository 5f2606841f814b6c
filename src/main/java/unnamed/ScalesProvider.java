package unnamed;

/** Gives a share card controller the scales part (see EditSheetProvider). */
public interface ScalesProvider {
}
