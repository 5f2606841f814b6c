/*
 * A type with a long id that can be both read and set.
 */
package unnamed;

public interface Identifiable {

    long getId();

    void setId(long id);
}
