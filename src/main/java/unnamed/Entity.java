package unnamed;

/**
 * A stored entity with a database id; an id of 0 or less means it is not saved yet.
 */
public interface Entity {

    long getId();

    void setId(long id);

    default boolean isSavedInDb() {
        return getId() > 0;
    }
}
