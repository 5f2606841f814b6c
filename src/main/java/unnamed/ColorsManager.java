package unnamed;

/** The tag colours and their order. */
public interface ColorsManager {

    Object getDataProvider();
}
