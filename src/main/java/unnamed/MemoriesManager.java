/*
 * Adds no members of its own and only combines TimeListener with Subscribable.
 */
package unnamed;

public interface MemoriesManager extends TimeListener, Subscribable {

}
